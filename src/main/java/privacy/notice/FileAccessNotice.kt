/*
 * Shows a dialog asking the user to grant all-files access, with a button that opens the system
 * settings page for that permission. Each instance holds at most one AlertDialog in its dialog
 * field: buildDialog creates it only when the field is empty, and the dismiss listener clears the
 * field and runs onDismiss, so the instance can build again later. showFileNotice builds and
 * returns the dialog without showing it and finishes the activity on dismiss, while
 * showFileNoticeAsync builds and shows it. With useOverlay, a zero-size view is added as a window
 * before building and is removed on dismiss.
 */
package privacy.notice

import alertdialog.AlertDialogBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.zalviro.application.App
import app.ids2.StringIds
import ui.LinkTouchMovementMethod
import app.util2.AppPlatformUtils
import app.util2.PortalLog
import app.util2.ResourceUtils
import app.util2.WindowUtil

/**
 * 所有文件访问权限申请弹窗
 */
internal class FileAccessNotice(
    private val useOverlay: Boolean,
    private val onResult: ((Boolean) -> Unit)?,
    private val onDismiss: (() -> Unit)?
) {
    companion object {

        /**
         * 构建文件访问权限弹窗，弹窗关闭时结束 activity
         */
        fun showFileNotice(activity: Activity?, useOverlay: Boolean, onResult: ((Boolean) -> Unit)?): AlertDialog? {
            PortalLog.debug("FileAccessPermissionNotice", "showFileNotice")
            // The trailing lambda is onDismiss, so the activity finishes however the dialog
            // closes, including after either button.
            return FileAccessNotice(useOverlay, onResult) {
                PortalLog.debug("FileAccessPermissionNotice", "dismissFileNotice")
                activity?.finish()
            }.showNotice(activity)
        }

        /**
         * 显示文件访问权限弹窗
         */
        fun showFileNoticeAsync(activity: Activity?, useOverlay: Boolean, onResult: ((Boolean) -> Unit)?, onDismiss: (() -> Unit)?) {
            PortalLog.debug("FileAccessPermissionNotice", "showFileNotice")
            FileAccessNotice(useOverlay, onResult, onDismiss).showIfNeeded(activity)
        }

        /**
         * 检查文件访问权限是否已授予
         */
        fun hasAllFilesAccess() : Boolean = Environment.isExternalStorageManager()
    }

    private var dialog: AlertDialog? = null

    /**
     * 仅构建弹窗
     */
    @SuppressLint("WrongConstant")
    private fun buildDialog(activity: Activity?) {
        // A var so that the dismiss listener, which captures it, can remove the overlay view and
        // then clear it.
        var emptyView: View? = null
        if (useOverlay) {
            // 添加悬浮窗口
            val application = App.getAppContext()
            emptyView = View(application)
            val dummyParams = WindowManager.LayoutParams()
            dummyParams.width = 0
            dummyParams.height = 0
            dummyParams.type = 2038
            WindowUtil.addViewAt(emptyView, 0, 0, dummyParams, false)
        }
        PortalLog.debug("FileAccessPermissionNotice", "createDialog, $useOverlay, ${dialog == null}")
        if (dialog == null) {
            // Without an activity the application context is used; the !! throws if that is also
            // null.
            val context: Context = activity ?: App.getAppContext()!!
            // 创建弹窗
            val builder = AlertDialogBuilder(context)
            builder.setTitle(ResourceUtils.getString2(StringIds.access_file_permissions_title))
            builder.setMessage(buildMessage())
            // Both buttons dismiss before reporting: true comes only from the settings button, and
            // false from cancel and from back.
            builder.setPositiveButton(StringIds.setting) { dialogInterface, i ->
                // 打开文件访问权限设置页面 android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                openSettings(builder.context)
                dialog?.dismiss()
                onResult?.invoke(true)
            }
            builder.setNegativeButton(StringIds.cancel) { dialogInterface, i ->
                dialog?.dismiss()
                onResult?.invoke(false)
            }
            // Back is handled on key-up only and is consumed; other keys return false, so the
            // dialog's default handling still runs.
            builder.setOnKeyListener { dialogInterface, i, keyEvent ->
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                    dialog?.dismiss()
                    onResult?.invoke(false)
                    return@setOnKeyListener true
                }
                false
            }
            builder.setOnDismissListener {
                if (useOverlay) {
                    // 移除悬浮窗口
                    emptyView?.let { WindowUtil.removeWindow(it) }
                    emptyView = null
                }
                // Clearing the field lets the next buildDialog call create a fresh dialog.
                dialog = null
                onDismiss?.invoke()
                PortalLog.debug("FileAccessPermissionNotice", "createDialog, OnDismissListener.invoke")
            }
            dialog = builder.create()
        }
    }

    /**
     * 构建文件访问权限弹窗消息
     */
    private fun buildMessage(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(ResourceUtils.getString2(StringIds.access_file_permissions_subtitle))
        builder.append("\r\n")
        return builder
    }

    /**
     * 构建弹窗并返回弹窗引用
     */
    fun showNotice(activity: Activity?): AlertDialog? {
        buildDialog(activity)
        // Skipped when the message view lookup returns null.
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkTouchMovementMethod
        return dialog
    }

    fun openSettings(context: Context) {
        // Targets this package's own all-files access page in the settings app;
        // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.data = Uri.parse("package:" + context.packageName)
        intent.setPackage("com.android.settings")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppPlatformUtils.startActivity(intent)
    }

    /**
     * 构建弹窗，未显示时将其显示
     */
    private fun showIfNeeded(activity: Activity?) {
        buildDialog(activity)
        if (dialog != null) {
            // Showing only when the dialog is not visible keeps repeated calls from showing it
            // again; the movement method is set after show.
            if (!dialog!!.isShowing) {
                dialog?.show()
                dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkTouchMovementMethod
            }
        }
    }
}
