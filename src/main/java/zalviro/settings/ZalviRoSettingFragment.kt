/*
 * Drives a settings screen with four preferences: a stored switch that also enables or disables
 * the custom application entry, a custom application entry gated behind two consent notices, and
 * entries that open a system drag setting and the privacy policy. onCreateView binds the
 * preferences, restores the switch and registers this fragment as their click listener, in that
 * order, because restoring and registering need the bound fields. Boolean flags track which notice
 * is open, and onResume compares the night mode with the last seen value to mark open notices for
 * recreation after a change.
 */
package zalviro.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.StringUtils
import com.oplus.contentportal.R
import com.oplus.contentportal.data.ServiceInfo
import com.oplus.contentportal.notice.PrivacyPolicyActivity
import com.oplus.contentportal.settings.activity.CustomActivity
import com.oplus.contentportal.utils.ActionTracker
import com.oplus.contentportal.utils.SharedPrefsUtils
import privacy.notice.FileAccessNotice
import privacy.notice.UserKnowNotice

class ZalviRoSettingFragment : BaseToolbarFragment(), Preference.OnPreferenceClickListener {

    private var customAppPref: COUIPreference? = null
    private var switchOffPref: COUISwitchPreference? = null
    private var contentDragPref: COUIPreference? = null
    private var privacyPref: COUIPreference? = null

    /**
     * knowDialogShown and fileNoticeShowing say a notice is up; the matching pending flags are set
     * by checkUiModeChange only while that notice is up.
     */
    private var knowRecreatePending = false
    private var knowDialogShown = false
    private var fileNoticeShowing = false
    private var fileNoticeRecreatePending = false
    /**
     * Starts as not-night, so a first resume in dark mode just records the new value, since no
     * notice is open yet.
     */
    private var uiMode = Configuration.UI_MODE_NIGHT_NO

    private fun bindPreferences() {
        customAppPref = findPreference("custom_application")
        switchOffPref = findPreference("switch_off")
        contentDragPref = findPreference("content_drag")
        privacyPref = findPreference("privacy")
    }

    private fun restoreSwitchStates() {
        val switchState = context?.let { SharedPrefsUtils.getSwitchState(it) }
        // Only a stored value of 1 counts as on; any other value, or a missing context, leaves the
        // switch off and the custom application entry disabled.
        switchOffPref?.isChecked = switchState != null && switchState == 1
        customAppPref?.isEnabled = switchState != null && switchState == 1
    }

    private fun registerPreferenceListeners() {
        customAppPref?.onPreferenceClickListener = this
        switchOffPref?.onPreferenceClickListener = this
        contentDragPref?.onPreferenceClickListener = this
        privacyPref?.onPreferenceClickListener = this
    }

    private fun updateCustomAppSummary() {
        // Without a context the summary is left unchanged.
        val list = context?.run { SharedPrefsUtils.loadServiceList(this) } ?: return
        // Shows the not-added text when no stored entry is usable: one entry with an empty label
        // plus one whose app is disabled still counts as none, while a single usable entry clears
        // the summary.
        if (list.isEmpty() || list.all { StringUtils.isEmpty(it.label) || !AppInfoUtils.isAppEnabled(it.pkgName) }) {
            customAppPref?.summary = resources.getString(R.string.not_added)
        } else {
            customAppPref?.summary = null
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        PortalLog.debug(TAG, "onPreferenceClick: ${preference.key}")
        when (preference.key) {
            "custom_application" -> {
                // Declaration status 2 first requires the know notice; otherwise the file notice
                // must be agreed before the custom screen opens. requireContext throws if the
                // fragment is detached.
                if (requireContext().run { SharedPrefsUtils.getDeclarationStatus(this) } == 2) {
                    showKnowDialog()
                } else if (FileAccessNotice.launcher.hasAgreed()) {
                    openCustomActivity()
                } else {
                    showFileNotice()
                }
            }

            "switch_off" -> {
                // The switch has already toggled when this listener runs, so isChecked is the new
                // state, which is stored, mirrored on the custom entry and reported.
                if (switchOffPref?.isChecked == true) {
                    context?.run { SharedPrefsUtils.setSwitchState(this, 1) }
                    customAppPref?.isEnabled = true
                    context?.run { ActionTracker.reportSwitchState(1, this) }
                } else {
                    context?.run { SharedPrefsUtils.setSwitchState(this, 0) }
                    customAppPref?.isEnabled = false
                    context?.run { ActionTracker.reportSwitchState(0, this) }
                }
            }

            "privacy" -> openPrivacyPolicy()
            "content_drag" -> openContentDragSettings()
        }
        // Every click is reported as handled.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        bindPreferences()
        restoreSwitchStates()
        registerPreferenceListeners()
        return rootView
    }

    override fun onResume() {
        PortalLog.error(TAG, "onResume")
        // Refreshed on every resume, so entries changed on the custom screen show in the summary
        // on return.
        updateCustomAppSummary()
        super.onResume()
        // Runs after super.onResume and before the checks below, which read the pending flags it
        // may set.
        checkUiModeChange()
        if (knowDialogShown) {
            if (knowRecreatePending) {
                PortalLog.error(TAG, "onResume, recreateDialog")
                recreateKnowDialog()
            }
        }
        if (fileNoticeShowing && fileNoticeRecreatePending) {
            PortalLog.error(TAG, "onResume, recreateFileNotice")
            recreateFileNotice()
        }
    }

    override fun getLayoutResId() = R.xml.activity_setting

    override fun getTitleString(): String = activity?.resources?.getString(R.string.settings_app_name).orEmpty()

    // Marks open dialogs for recreation when the night mode has changed.
    private fun checkUiModeChange() {
        val newMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (uiMode != newMode) {
            PortalLog.debug(TAG, "UI Mode changed: $uiMode -> $newMode")
            uiMode = newMode

            if (knowDialogShown) {
                knowRecreatePending = true
            }

            if (fileNoticeShowing) {
                fileNoticeRecreatePending = true
            }
        }
    }

    private fun recreateKnowDialog() {
        knowRecreatePending = false
        showKnowDialog()
    }

    private fun recreateFileNotice() {
        fileNoticeRecreatePending = false
        showFileNotice()
    }

    private fun showFileNotice() {
        if (fileNoticeShowing) {
            PortalLog.error(TAG, "file notice is showing, return.")
            return
        }
        // Set before showing so repeated taps return early; only the dismiss callback clears it.
        fileNoticeShowing = true
        FileAccessNotice.launcher.show(activity, false, FileNoticeLogger) {
            fileNoticeShowing = false
            PortalLog.debug(TAG, "dismiss FileNotice.")
        }
    }

    private fun showKnowDialog() {
        if (knowDialogShown) {
            PortalLog.error(TAG, "know is show, return.")
            return
        }

        knowDialogShown = true
        // Code 1 means agreement and continues to the file notice or the custom screen; code 3
        // means refusal and allows the notice again; code 2 leaves the flag set, so later taps
        // return early until another code arrives.
        UserKnowNotice.launcher.show(activity) { code ->
            when (code) {
                1 -> {
                    knowDialogShown = false
                    PortalLog.debug(TAG, "know agree")
                    if (FileAccessNotice.launcher.hasAgreed()) {
                        openCustomActivity()
                    } else {
                        showFileNotice()
                    }
                }

                2 -> {
                    knowDialogShown = true
                    PortalLog.error(TAG, "know not agree, jump policy activity")
                }

                3 -> {
                    knowDialogShown = false
                    PortalLog.error(TAG, "know not agree")
                }
            }
        }
    }

    private fun openContentDragSettings() {
        runCatching {
            // Targets a fixed package and action; if no activity matches, startActivity throws and
            // runCatching turns that into a log line.
            Intent().setPackage("com.android.settings")
                .setAction("oplus.intent.action.settings.ViewDrag").run {
                    startActivity(this)
                }
        }.onFailure { e ->
            PortalLog.error(TAG, "Failed to startContentDragActivity: ${e.message}")
        }
    }

    private fun openCustomActivity() {
        runCatching {
            startActivity(Intent(activity, CustomActivity::class.java))
        }.onFailure { e ->
            PortalLog.error(TAG, "Failed to startCustomActivity: ${e.message}")
        }
    }

    private fun openPrivacyPolicy() {
        val context = context
        runCatching {
            Intent(context, PrivacyPolicyActivity::class.java).apply {
                // CLEAR_TOP brings an existing policy activity in the task to the front and
                // finishes those above it instead of stacking another.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.run {
                startActivity(this)
            }
        }.onFailure { e ->
            PortalLog.error(TAG, "Failed to start privacy activity: ${e.message}")
        }
    }

    /**
     * Passed to the file notice as its result callback and only logs the boolean it receives.
     */
    object FileNoticeLogger : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            PortalLog.debug(TAG, "file $result")
        }
    }

    companion object {
        private const val TAG = "ZalviRoSettingFragment"

    }
}
