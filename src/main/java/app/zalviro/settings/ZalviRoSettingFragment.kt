/*
 * Drives the main settings screen: a master switch, a custom application entry, a content drag
 * shortcut and a privacy policy link. onCreateView binds the four preferences, mirrors the stored
 * switch state and routes all clicks to onPreferenceClick. Before the custom application entry
 * opens the custom list, it may show a notice panel and then a file access notice, and it opens
 * the list only when all-files access is already granted. Pending flags live in the companion
 * object so they outlive a fragment that is recreated after a night mode change, and onResume uses
 * them to show an interrupted dialog again.
 */
package app.zalviro.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import app.resource.R
import app.util2.AppInfoUtils
import app.util2.PortalLog
import app.util2.StringUtils
import privacy.notice.FileAccessNotice
import privacy.notice.UserKnowNotice
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.settings.activity.CustomActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import app.tracking.ActionTracker

class ZalviRoSettingFragment : BaseSettingFragment(), Preference.OnPreferenceClickListener {

    companion object {
        private const val TAG = "ZalviRoSettingFragment"
        private const val KEY_CUSTOM_APPLICATION = "custom_application"
        private const val KEY_SWITCH_OFF = "switch_off"
        private const val KEY_CONTENT_DRAG = "content_drag"
        private const val KEY_PRIVACY = "privacy"

        /**
         * Held in the companion, so every instance shares them; each onCreateView rebinds them to
         * the current screen's preferences.
         */
        private var customApplicationPref: COUIPreference? = null
        private var switchOffPref: COUISwitchPreference? = null
        private var contentDragPref: COUIPreference? = null
        private var privacyPref: COUIPreference? = null
        
        // Variable to record whether the custom application settings item needs to pop up the policy dialog after the UI mode change
        private var customAppDialogNeeded = false
        /**
         * True while the notice panel is open or after its second choice; the first and third
         * choices clear it.
         */
        private var customAppConsentPending = false
        /**
         * True from the moment the file access notice is shown until its callback runs.
         */
        private var privacyConsentPending = false
        private var privacyDialogNeeded = false
        /**
         * Night bits of the last configuration seen; starts as NIGHT_NO, so a first resume in
         * night mode counts as a change but shows nothing, because both pending flags start false.
         */
        private var uiMode = Configuration.UI_MODE_NIGHT_NO
    }

    private fun bindPreferences() {
        customApplicationPref = findPreference<COUIPreference>(KEY_CUSTOM_APPLICATION)
        switchOffPref = findPreference<COUISwitchPreference>(KEY_SWITCH_OFF)
        contentDragPref = findPreference<COUIPreference>(KEY_CONTENT_DRAG)
        privacyPref = findPreference<COUIPreference>(KEY_PRIVACY)
    }

    private fun updateSwitchStates() {
        // 同步开关状态到UI
        val switchState = context?.let { SharedPrefsUtils.getSwitchState(it) }
        switchOffPref?.isChecked = (switchState == 1)
        // 初始化自定义应用设置项状态
        customApplicationPref?.isEnabled = (switchState == 1)
    }

    private fun registerPreferenceListeners() {
        customApplicationPref?.onPreferenceClickListener = this
        switchOffPref?.onPreferenceClickListener = this
        contentDragPref?.onPreferenceClickListener = this
        privacyPref?.onPreferenceClickListener = this
    }

    private fun updateCustomApplicationSummary() {
        // 根据自定义列表是否为空或应用是否可用来更新自定义应用设置项的摘要
        context?.let { context ->
            val customServices = SharedPrefsUtils.loadServiceList(context)
            // Stays true unless at least one saved service has a non-empty label and an enabled
            // package; for example, one entry with an empty label plus one enabled, labelled app
            // removes the not-added summary.
            var hasNoValidApp = true
            if (customServices.isNotEmpty()) {
                for (service in customServices) {
                    if (!StringUtils.isNullOrEmpty(service.label) && AppInfoUtils.isAppEnabled(service.pkgName)) {
                        hasNoValidApp = false
                    }
                }
            }
            customApplicationPref?.summary = if (hasNoValidApp) resources.getString(R.string.not_added) else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        bindPreferences()
        updateSwitchStates()
        registerPreferenceListeners()
        return view
    }

    /**
     * 检测 UI 模式变化，必要时标记需要补弹窗
     */
    private fun checkUiModeChanged() {
        // 获取当前模式
        val currentUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // 对比上次记录的模式
        if (uiMode != currentUiMode) {
            // Example: stored 0x10 (NIGHT_NO) and current 0x20 (NIGHT_YES) differ, so the new
            // value is stored and any pending dialog is marked to be shown again.
            PortalLog.info(TAG, "UI Mode changed: $uiMode -> $currentUiMode")
            uiMode = currentUiMode
            // 如果之前点过设置项，标记需要补弹“内容互传”
            if (customAppConsentPending) {
                customAppDialogNeeded = true
            }
            // 如果之前弹出过协议授权，标记需要补弹协议授权
            if (privacyConsentPending) {
                privacyDialogNeeded = true
            }
        }
    }

    /**
     * “内容互传”策略弹窗
     */
    private fun showCustomAppConsentDialog() {
        // Cleared first so that only a further mode change makes onResume show the panel again.
        customAppDialogNeeded = false
        UserKnowNotice.showPanel(activity) { which ->
            when (which) {
                // Same three-way handling as the panel opened from onPreferenceClick: the first
                // choice opens the list or asks for file access, the second keeps the consent
                // pending, and the third drops it.
                1 -> {
                    customAppConsentPending = false
                    PortalLog.debug(TAG, "know agree")
                    val consentManager = FileAccessNotice
                    if (consentManager.hasAllFilesAccess()) {
                        // 已经同意过协议
                        startCustomActivity()
                    } else {
                        // 弹出协议授权
                        privacyConsentPending = true
                        // The result is only logged; the custom list does not open from here, so
                        // the user has to tap the entry again after granting access.
                        consentManager.showFileNoticeAsync(activity, false, { permit ->
                            privacyConsentPending = false
                            PortalLog.debug(TAG, "file $permit")
                        }, null)
                    }
                }
                2 -> {
                    customAppConsentPending = true
                    PortalLog.debug(TAG, "know not agree, jump policy activity")
                }
                3 -> {
                    customAppConsentPending = false
                    PortalLog.debug(TAG, "know not agree")
                }
            }
        }
    }

    /**
     * 协议授权弹窗
     */
    private fun showPrivacyConsentDialog() {
        // Clears the need flag but not privacyConsentPending, which only the notice callback
        // resets.
        privacyDialogNeeded = false
        FileAccessNotice.showFileNoticeAsync(activity, false, { permit ->
            privacyConsentPending = false
            PortalLog.debug(TAG, "file $permit")
        }, null)
    }

    /**
     *  跳转系统内容拖拽设置页
     */
    private fun openContentDragSettings() {
        // A missing target activity or any other failure is caught and only logged.
        runCatching {
            val intent = Intent().apply {
                setPackage("com.android.settings")
                action = "oplus.intent.action.settings.ViewDrag"
            }
            startActivity(intent)
        }.onFailure {
            PortalLog.debug(TAG, "Failed to startContentDragActivity: ${it.message}")
        }
    }

    /**
     *  跳转自定义应用列表
     */
    private fun startCustomActivity() {
        runCatching {
            val intent = Intent(activity, CustomActivity::class.java)
            startActivity(intent)
        }.onFailure {
            PortalLog.debug(TAG, "Failed to startCustomActivity: ${it.message}")
        }
    }

    /**
     *  跳转隐私政策
     */
    private fun openPrivacyPolicy() {
        runCatching {
            val intent = Intent(context, PrivacyPolicyActivity::class.java).apply {
                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }.onFailure {
            PortalLog.debug(TAG,"Failed to start privacy activity: ${it.message}")
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            // 自定义应用
            KEY_CUSTOM_APPLICATION -> {
                // Only declaration status 2 shows the notice panel first; any other status goes
                // straight to the file access check.
                if (SharedPrefsUtils.getDeclarationStatus(requireContext()) == 2) {
                    // Set before the panel opens, so a mode change while it is still showing lets
                    // onResume bring it back.
                    customAppConsentPending = true
                    UserKnowNotice.showPanel(activity) { which ->
                        when (which) {
                            1 -> {
                                customAppConsentPending = false
                                PortalLog.debug(TAG, "know agree")
                                val consentManager = FileAccessNotice
                                if (consentManager.hasAllFilesAccess()) {
                                    startCustomActivity()
                                } else {
                                    privacyConsentPending = true
                                    consentManager.showFileNoticeAsync(activity, false, { permit ->
                                        privacyConsentPending = false
                                        PortalLog.debug(TAG, "file $permit")
                                    }, null)
                                }
                            }
                            2 -> {
                                customAppConsentPending = true
                                PortalLog.debug(TAG, "know not agree, jump policy activity")
                            }
                            3 -> {
                                customAppConsentPending = false
                                PortalLog.debug(TAG, "know not agree")
                            }
                        }
                    }
                } else {
                    val consentManager = FileAccessNotice
                    if (consentManager.hasAllFilesAccess()) {
                        startCustomActivity()
                    } else {
                        privacyConsentPending = true
                        consentManager.showFileNoticeAsync(activity, false, { permit ->
                            privacyConsentPending = false
                            PortalLog.debug(TAG, "file $permit")
                        }, null)
                    }
                }
            }
            // Stores 1 or 0 from the switch's checked state, enables the custom entry only for 1,
            // and reports the same value; when the context is null, the store and the report are
            // skipped silently, but the enable change still happens.
            KEY_SWITCH_OFF -> {
                // 根据 switchOffPref?.isChecked 判断现在是开还是关
                if (switchOffPref?.isChecked == true) {
                    // 此时是从关到开
                    context?.let { SharedPrefsUtils.setSwitchState(it, 1) }
                    customApplicationPref?.isEnabled = true
                    context?.let { ActionTracker.reportSwitchState(1, it) }
                } else {
                    // 此时是从开到关
                    context?.let { SharedPrefsUtils.setSwitchState(it, 0) }
                    customApplicationPref?.isEnabled = false
                    context?.let { ActionTracker.reportSwitchState(0, it) }
                }
            }
            KEY_CONTENT_DRAG -> openContentDragSettings()
            KEY_PRIVACY -> openPrivacyPolicy()
        }
        // Every click is reported as handled, including keys not listed above.
        return true
    }

    override fun getLayoutId(): Int = R.xml.activity_setting

    /**
     * Falls back to an empty title when the fragment is not attached to an activity.
     */
    override fun getTitle(): String = activity?.getResources()?.getString(R.string.settings_app_name) ?: ""

    override fun onResume() {
        PortalLog.debug(TAG, "onResume")
        // Runs on every resume, so returning from the custom list refreshes the not-added summary.
        updateCustomApplicationSummary()
        super.onResume()

        // Runs after super.onResume so the screen is set up first, and before the two checks
        // below, which rely on the need flags it sets.
        checkUiModeChanged()
        
        // Both flags are required: pending alone means no recreation has happened, so the original
        // dialog may still be on screen.
        if (customAppConsentPending && customAppDialogNeeded) {
            showCustomAppConsentDialog()
        }
        
        if (privacyConsentPending && privacyDialogNeeded) {
            showPrivacyConsentDialog()
        }
    }
}
