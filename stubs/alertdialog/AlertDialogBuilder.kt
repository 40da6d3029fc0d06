// Stand-in for the vendor UI library's alert-dialog builder: the androidx one.
package alertdialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class AlertDialogBuilder @JvmOverloads constructor(context: Context, themeResId: Int = 0) : AlertDialog.Builder(context, themeResId)
