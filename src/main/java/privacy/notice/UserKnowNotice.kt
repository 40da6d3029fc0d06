/*
 * Builds an agreement panel that asks the user to accept or reject the app's usage statement, with
 * a clickable privacy title in its text. The companion creates a fresh instance for each call:
 * showAndGetPanel builds and returns the panel without showing it, while showPanel also shows it.
 * Both set the shared fromSettings flag, which only the privacy link reads, so the most recent
 * call decides whether a link click opens the privacy activity. The buttons save a declaration
 * status, report a result code through onResult and dismiss the panel, and back reports 3 once
 * until the panel is dismissed.
 */
package privacy.notice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import com.oplus.zalviro.application.App
import com.oplus.zalviro.utils.SharedPrefsUtils
import app.ids2.DrawableIds
import app.ids2.StringIds
import ui.AgreementDialog
import ui.ClickableTextSpan
import app.util2.ActivityUtils
import app.util2.PortalLog
import app.util2.ResourceUtils
import kotlin.math.abs

internal class UserKnowNotice {

    companion object {
        /**
         * Shared by all instances, so the 500 ms duplicate-click guard covers every panel.
         */
        private var lastClickTime: Long = 0
        private var fromSettings = false

        fun showAndGetPanel(activity: Activity?, onResult: ((Int) -> Unit)?): AgreementDialog? {
            PortalLog.debug("UserKnowNotice", "showUserKnowDialog")
            val notice = UserKnowNotice()
            fromSettings = false
            notice.createPanel(activity)
            notice.setupPanel(onResult)
            return notice.panel
        }

        fun showPanel(activity: Activity?, onResult: ((Int) -> Unit)?) {
            PortalLog.debug("UserKnowNotice", "showUserKnowDialog")
            val notice = UserKnowNotice()
            fromSettings = true
            notice.createPanel(activity)
            notice.setupPanel(onResult)
            notice.showPanel()
        }
    }

    var panel: AgreementDialog? = null
        private set

    /**
     * 处理按钮点击逻辑，包括保存声明状态、执行回调和关闭面板
     */
    private fun dismissWithResult(
            onResult: ((Int) -> Unit)?,
            context: Context,
            declarationStatus: Int,
            callbackResult: Int
    ) {
        // The status is saved first, then the callback runs, then the panel is dismissed; agree
        // saves 1 and reports 1, and exit saves 2 and reports 3.
        SharedPrefsUtils.saveDeclarationStatus(context, declarationStatus)
        onResult?.invoke(callbackResult)
        panel?.dismiss()
    }

    private fun buildPrivacyText(onResult: ((Int) -> Unit)?): SpannableStringBuilder {
        val epPrivacyTitle = ResourceUtils.getString2(StringIds.content_portal_user_ep_privacy_title)
        val fullText = ResourceUtils.getFormattedString(StringIds.content_portal_user_instruction_view_details, epPrivacyTitle)
        val spannable = SpannableStringBuilder(fullText)

        // The title is located inside the formatted text to place the span. For example, a title
        // of length 6 found at index 10 spans characters 10 to 15, with end 16 exclusive. If the
        // formatted text lacks the title, indexOf gives -1, so no link is added and an error is
        // logged.
        val startIndex = fullText.indexOf(epPrivacyTitle)
        if (startIndex >= 0 && (startIndex + epPrivacyTitle.length) <= fullText.length) {
            val privacySpan = PrivacyLinkSpan(onResult, App.getAppContext()!!)
            spannable.setSpan(privacySpan, startIndex, startIndex + epPrivacyTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            PortalLog.error("UserKnowNotice", "Privacy text not found in full text")
        }

        return spannable
    }

    private fun createPanel(activity: Activity?) {
        PortalLog.debug("UserKnowNotice", activity.toString())
        // With no activity, falls back to the app's dialog context; either !! throws if App has no
        // instance or no dialog context.
        val context: Context = activity ?: App.getInstance()!!.getDialogContext()!!
        panel = AgreementDialog(context)
    }

    private fun setupPanel(onResult: ((Int) -> Unit)?) {
        panel?.also { dialog ->
            val application = App.getAppContext()
            val drawable = application?.getDrawable(DrawableIds.ic_launcher)
            dialog.setLogoDrawable(drawable)
            dialog.setAppMessage(ResourceUtils.getString2(StringIds.oplus_search_summary))
            dialog.setAppName(ResourceUtils.getString2(StringIds.settings_app_name))
            dialog.setTitleRes(StringIds.content_portal_user_instruction_welcome)
            dialog.setAgreeButtonText(ResourceUtils.getString2(StringIds.content_portal_user_agree_text))
            dialog.setExitButtonText(ResourceUtils.getString2(StringIds.content_portal_user_disagree_text))
            val builder = SpannableStringBuilder()
            builder.append(ResourceUtils.getString2(StringIds.content_portal_user_instructions))
            builder.append("\r\n")
            builder.append(ResourceUtils.getString2(StringIds.content_portal_user_instructions1_new))
            builder.append("\r\n")
            builder.append(ResourceUtils.getString2(StringIds.content_portal_user_instructions2))
            builder.append("\r\n")

            dialog.setStatement(builder)
            dialog.setPrivacyText(buildPrivacyText(onResult))
            dialog.setButtonListener(object : AgreementDialog.ButtonListener {
                override fun onBottomButtonClick() {
                    PortalLog.debug("UserKnowNotice", "onBottomButtonClick")
                    dismissWithResult(onResult, dialog.context, 1, 1)
                }

                override fun onExitButtonClick() {
                    PortalLog.debug("UserKnowNotice", "onExitButtonClick")
                    dismissWithResult(onResult, dialog.context, 2, 3)
                }
            })
            dialog.setOnDismissListener { panel = null }
        }
        bindListeners(onResult)
    }

    @SuppressLint("WrongConstant")
    private fun bindListeners(onResult: ((Int) -> Unit)?) {
        // Local to this binding and shared by the key listener and the dismiss listener, so a back
        // press reports only once until the panel is dismissed.
        var isBack = false
        panel?.r2 { _, _ -> true }

        panel?.setOnKeyListener { dialogInterface, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                // 返回键只处理一次
                if (isBack) {
                    return@setOnKeyListener true
                }
                isBack = true
                onResult?.invoke(3)
                dialogInterface.dismiss()
            }
            // Every key event is consumed, including keys other than back.
            true
        }

        panel?.setOnDismissListener { dialogInterface ->
            PortalLog.debug("UserKnowNotice", "OnDismissListener")
            isBack = false
        }
    }

    private class PrivacyLinkSpan(
        private val onResult: ((Int) -> Unit)?,
        context: Context
    ) : ClickableTextSpan(context) {
        override fun onClick(widget: View) {
            // Clicks within 500 ms of the last accepted click are dropped: one 300 ms later is
            // ignored, while one 600 ms later goes through. Because lastClickTime starts at 0, the
            // first click always passes, and the timestamp updates only for accepted clicks.
            if (abs(System.currentTimeMillis() - lastClickTime) < 500) {
                PortalLog.debug("UserKnowNotice", "Duplicate click detected")
                return
            }
            lastClickTime = System.currentTimeMillis()

            // The link always reports 2, but it opens the privacy activity only when the panel
            // came from showPanel and an app context exists.
            onResult?.invoke(2)
            if (fromSettings) {
                val context = App.getAppContext()
                if (context != null) {
                    ActivityUtils.startPrivacyActivity(context, true)
                }
            }
        }
    }

    private fun showPanel() {
        // Shows only a panel that has been built and is not already visible.
        if (panel != null && !panel!!.isShowing) {
            panel?.show()
        }
    }

}
