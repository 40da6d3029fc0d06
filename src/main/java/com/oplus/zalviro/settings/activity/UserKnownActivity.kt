/*
 * Shows one of two notice dialogs, chosen by an int intent extra (4 for the user notice, 5 for the
 * file access notice), and ends the activity according to the user's answer. Agreeing to the user
 * notice does one of two things: if all-files access is already granted, it records the acceptance
 * and closes; otherwise it opens the file notice. The companion flags agreementShowing and
 * fileShowing track which dialog is up and are shared by every instance. onConfigurationChanged
 * reads them to rebuild the visible dialog when night mode switches, while the companion resumed
 * flag decides whether losing top-resumed status closes the task.
 */
package com.oplus.zalviro.settings.activity

import ui.AgreementDialog
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.zalviro.DataFusionManager
import app.util2.ActivityUtils
import app.util2.PortalLog
import app.theme.ThemeManager
import privacy.notice.FileAccessNotice
import privacy.notice.UserKnowNotice

class UserKnownActivity : Activity() {
    /**
     * Holds only the night-mode bits of uiMode, so changes to other uiMode bits never trigger a
     * rebuild.
     */
    private var uiMode = 0
    private var agreementDialog: AgreementDialog? = null
    private var fileDialog: AlertDialog? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masking keeps only the night bits; for example UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES
        // masks to UI_MODE_NIGHT_YES, which is then compared with the value stored in onCreate.
        val newUiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (uiMode == newUiMode) {
            return
        }
        PortalLog.debug(TAG, "uiMode changed")
        uiMode = newUiMode
        // The open panel is dismissed and a new one built so it picks up the new night-mode
        // resources; the callback repeats the one in showDialogByType case for case.
        if (agreementShowing) {
            agreementDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            agreementDialog = null
            val dialog = UserKnowNotice.showAndGetPanel(this) {
                PortalLog.debug(TAG, "type: $it")
                when (it) {
                    // agreed
                    1 -> {
                        agreementShowing = false
                        val fileNotice = FileAccessNotice
                        if (fileNotice.hasAllFilesAccess()) {
                            DataFusionManager.recordUserKnownNotice(TAG)
                            finishOrRemoveTask(true)
                        } else {
                            // Setting resumed here means that losing top-resumed status while the
                            // file notice is up makes onTopResumedActivityChanged close the task.
                            resumed = true
                            fileShowing = true
                            fileDialog = fileNotice.showFileNotice(this, false) { cancel ->
                                fileShowing = false
                                PortalLog.error(TAG, "file $cancel")
                                finishOrRemoveTask(true)
                            }
                            fileDialog?.let { fd ->
                                if (!fd.isShowing) {
                                    fd.show()
                                }
                            }
                        }
                        PortalLog.error(TAG, "know agree")
                    }

                    // not agreed
                    3 -> {
                        agreementShowing = false
                        PortalLog.error(TAG, "know not agree")
                        finishOrRemoveTask(true)
                    }

                    // not agreed, continues in the privacy page
                    2 -> {
                        // agreementShowing stays true, and resumed is cleared so that losing focus
                        // to the privacy activity does not reach the remove-task path in
                        // onTopResumedActivityChanged.
                        agreementShowing = true
                        resumed = false
                        ActivityUtils.startPrivacyActivity(this, false)
                        finishOrRemoveTask(false)
                        PortalLog.error(TAG, "know not agree, 2")
                    }
                }
            }
            // Kept so onDestroy can dismiss it; the panel may be null, in which case nothing is
            // shown.
            agreementDialog = dialog
            dialog?.show()
        }
        // Rebuilt the same way: any answer from the file notice clears fileShowing and removes the
        // task.
        if (fileShowing) {
            fileDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            fileDialog = null
            fileDialog =
                FileAccessNotice.showFileNotice(this, false) { cancel ->
                    fileShowing = false
                    PortalLog.error(TAG, "file $cancel")
                    finishOrRemoveTask(true)
                }
            fileDialog?.let { fd ->
                if (!fd.isShowing) {
                    fd.show()
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features and flags are set before super.onCreate because requestFeature must come
        // before any content is added; no size limits and a transparent background leave the
        // window drawing edge to edge behind the dialog.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // Baseline night bits that onConfigurationChanged compares against.
        uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        ThemeManager.getInstance().applyTheme(this)
        // A missing extra yields -1, which reaches the else branch and only logs, leaving the
        // activity open.
        showDialogByType(intent.getIntExtra(EXTRA_SHOW_TYPE, -1))
    }

    /**
     * Maps the show-type extra to a dialog, sets the matching companion flag before building it,
     * and attaches the callback that decides how the activity ends.
     */
    private fun showDialogByType(showType: Int) {
        PortalLog.debug(TAG, "showType: $showType")
        when (showType) {
            USER_KNOWN_NOTICE -> {
                // Set before the panel is built so that a configuration change during display
                // knows to rebuild it.
                agreementShowing = true
                agreementDialog = UserKnowNotice.showAndGetPanel(this) {
                    PortalLog.debug(TAG, "type: $it")
                    when (it) {
                        // agreed
                        1 -> {
                            agreementShowing = false
                            val fileNotice = FileAccessNotice
                            // With all-files access already granted, the file notice is skipped
                            // and the acceptance goes straight to
                            // DataFusionManager.recordUserKnownNotice.
                            if (fileNotice.hasAllFilesAccess()) {
                                DataFusionManager.recordUserKnownNotice(TAG)
                                finishOrRemoveTask(true)
                            } else {
                                resumed = true
                                fileShowing = true
                                fileDialog = fileNotice.showFileNotice(this, false) { cancel ->
                                    fileShowing = false
                                    PortalLog.error(TAG, "file $cancel")
                                    finishOrRemoveTask(true)
                                }
                                fileDialog?.let { fd ->
                                    if (!fd.isShowing) {
                                        fd.show()
                                    }
                                }
                            }
                            PortalLog.error(TAG, "know agree")
                        }

                        // not agreed
                        3 -> {
                            agreementShowing = false
                            PortalLog.error(TAG, "know not agree")
                            finishOrRemoveTask(true)
                        }

                        // not agreed, continues in the privacy page
                        2 -> {
                            agreementShowing = true
                            resumed = false
                            ActivityUtils.startPrivacyActivity(this, false)
                            finishOrRemoveTask(false)
                            PortalLog.error(TAG, "know not agree, 2")
                        }
                    }
                }
                agreementDialog?.let { dialog ->
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }

            FILE_NOTICE -> {
                fileShowing = true
                // Any result closes the task with no exit animation, the same as
                // finishOrRemoveTask(true).
                fileDialog = FileAccessNotice.showFileNotice(this, false) { cancel ->
                    fileShowing = false
                    PortalLog.error(TAG, "file $cancel")
                    finishAndRemoveTask()
                    overridePendingTransition(0, 0)
                }
                fileDialog?.let { dialog ->
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }

            else -> {
                PortalLog.debug(TAG, "unknown showType: $showType")
            }
        }
    }

    /**
     * The companion flags are cleared along with the dialogs because they outlive this instance; a
     * stale true would make a later instance rebuild a dialog in onConfigurationChanged.
     */
    override fun onDestroy() {
        super.onDestroy()
        PortalLog.debug(TAG, "onDestroy $agreementShowing $fileShowing")
        agreementDialog?.let {
            it.dismiss()
            agreementDialog = null
        }
        agreementShowing = false
        fileDialog?.let {
            it.dismiss()
            fileDialog = null
        }
        fileShowing = false
    }

    override fun onResume() {
        PortalLog.debug(TAG, "onResume")
        super.onResume()
        resumed = true
    }

    /**
     * Losing top-resumed status while resumed is true, for example when another activity comes to
     * the front, closes the task; gaining it, or losing it after the privacy path cleared resumed,
     * does nothing.
     */
    override fun onTopResumedActivityChanged(topResumed: Boolean) {
        super.onTopResumedActivityChanged(topResumed)
        PortalLog.debug(TAG, "onTopResumedActivityChanged: $topResumed")
        if (topResumed || !resumed) {
            return
        }
        PortalLog.debug(TAG, "go into recent activity")
        finishOrRemoveTask(true)
    }

    /**
     * true finishes and removes the task with no exit animation; false only finishes, leaving the
     * task to the privacy activity started just before.
     */
    private fun finishOrRemoveTask(removeTask: Boolean) {
        if (removeTask) {
            finishAndRemoveTask()
            overridePendingTransition(0, 0)
        } else {
            finish()
        }
    }

    companion object {
        private const val TAG = "UserKnownActivity"
        private const val EXTRA_SHOW_TYPE = "showType"
        private const val USER_KNOWN_NOTICE = 4
        private const val FILE_NOTICE = 5

        /**
         * Readable from outside but written only here, so other code can ask whether a notice is
         * on screen.
         */
        var agreementShowing = false
            private set
        var fileShowing = false
            private set

        /**
         * Because it lives in the companion, a false left by the privacy path carries over to the
         * next instance until its onResume sets it back; starting at true lets the first loss of
         * top-resumed status close the task even before onResume.
         */
        private var resumed = true // 页面是否resume过
    }
}
