/*
 * Applies the shared text style with fixed argument 2 to a TextView.
 */
package app.util2

import android.widget.TextView
import textstyle.TextStyleAdapter

object TextViewUtils {
    fun applyStyle(textView: TextView) {
        TextStyleAdapter.applyStyle(textView, 2)
    }

}
