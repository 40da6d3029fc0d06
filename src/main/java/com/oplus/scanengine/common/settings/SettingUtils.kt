/*
 * Wraps a settings content provider, reached through ContentResolver.call with a method name, an
 * empty arg string and an optional Bundle. Getters send package lists as Gson JSON under the
 * "json" key and parse the reply back into beans, or read a single "choice" or "packageName"
 * value; setters push values the same way. Every method except setExtraChoice catches exceptions,
 * logs them and falls back to a default such as null, false, -1 or PACKAGE_NAME_DEFAULT. No state
 * is kept between calls, so each method is a separate round trip to the provider.
 */
package com.oplus.scanengine.common.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.scanengine.common.data.AppSettingBean
import com.oplus.scanengine.common.data.SettingDataBean
import com.oplus.scanengine.common.utils.LogUtils

object SettingUtils {
    private const val TAG = "SettingUtils"

    /**
     * Authority of the provider that every call targets; Uri.parse runs again on each call.
     */
    private const val URI = "content://com.oplus.scanengine.server.provider/"

    private const val METHOD_GET_APP_STATE_CHOICE = "get_app_state_choice"
    private const val METHOD_GET_EXTRA_CHOICE = "get_extra_choice"
    private const val METHOD_GET_PAY_APP_CHOICE_INT = "get_pay_app_choice_int"
    private const val METHOD_GET_PAY_APP_CHOICE_STRING = "get_pay_app_choice_string"
    private const val METHOD_GET_SETTING_DATA_BY_PACKAGES = "get_setting_data_by_packages"

    private const val METHOD_SET_ALL_CHOICE_BY_PACKAGE = "set_app_all_choice_by_package"
    private const val METHOD_SET_APP_STATE_CHOICE = "set_app_state_choice"
    private const val METHOD_SET_EXTRA_CHOICE = "set_extra_choice"
    private const val METHOD_SET_PAY_APP_CHOICE = "set_pay_app_choice"

    /**
     * Fallback package name that getPayAppChoiceString returns when no usable name comes back.
     */
    const val PACKAGE_NAME_DEFAULT = "package_default"

    // 支付宝
    const val SETTING_ALI = 1

    // 微信
    const val SETTING_WECHAT = 0

    // 钱包
    const val SETTING_WALLET = 2

    // 默认
    const val SETTING_DEFAULT = -1

    // 解码完成后返回微信/支付宝
    const val SETTING_APP_BACK = 1

    // 停留在解码界面
    const val SETTING_APP_MAIN = 0

    // 默认
    const val SETTING_APP_DEFAULT = -1

    // 还未设置选择
    const val SETTING_APP_NOT_STATE = -2

    // 还未选择过微信或支付宝
    const val SETTING_FIRST = -2

    /**
     * Sends the package list as a JSON array under "json" and decodes the reply's "json" string
     * into AppSettingBean entries. Returns null for an empty list, a null reply, a missing or
     * empty reply string, or any exception.
     */
    fun getAppStateChoice(context: Context, packageNameList: ArrayList<String>): List<AppSettingBean>? {
        LogUtils.d(TAG, "getAppStateChoice packageNames")
        if (packageNameList.isEmpty()) {
            LogUtils.d(TAG, "getAppStateChoice packageNames is empty")
            return null
        }
        var appStateChoice: List<AppSettingBean>? = null
        try {
            val gson = Gson()
            val bundle = Bundle()
            bundle.putString("json", gson.toJson(packageNameList.toList()))
            context.contentResolver.call(
                Uri.parse(URI),
                METHOD_GET_APP_STATE_CHOICE,
                "",
                bundle
            )?.let {
                val appStateSettingsJson = it.getString("json")
                if (appStateSettingsJson?.isNotEmpty() == true) {
                    // The TypeToken keeps the generic element type, so Gson builds AppSettingBean
                    // objects rather than untyped maps.
                    val type = object : TypeToken<List<AppSettingBean>>() {}.type
                    appStateChoice = gson.fromJson(
                        appStateSettingsJson,
                        type
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getAppStateChoice error = " + e.message)
        }
        LogUtils.d(TAG, "getAppStateChoice state = " + appStateChoice?.size)
        return appStateChoice
    }

    /**
     * Returns the reply's "choice" boolean; false when the reply is null, on error, or when the
     * key is absent, since Bundle.getBoolean defaults to false.
     */
    fun getExtraChoice(context: Context): Boolean {
        LogUtils.d(TAG, "getExtraChoice()")
        var choice = false
        try {
            context.contentResolver.call(Uri.parse(URI), METHOD_GET_EXTRA_CHOICE, "", null)
                ?.let {
                    choice = it.getBoolean("choice")
                }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getExtraChoice error = " + e.message)
        }
        LogUtils.d(TAG, "getExtraChoice choice = $choice")
        return choice
    }

    /**
     * Returns the reply's "choice" int, or -1 (SETTING_DEFAULT) when the reply is null or the call
     * throws; a reply without the key gives 0 from Bundle.getInt, the same value as
     * SETTING_WECHAT.
     */
    fun getPayAppChoiceInt(context: Context): Int {
        LogUtils.d(TAG, "getPayAppChoiceInt()")
        var appId = -1
        try {
            context.contentResolver.call(Uri.parse(URI), METHOD_GET_PAY_APP_CHOICE_INT, "", null)
                ?.let {
                    appId = it.getInt("choice")
                }
            LogUtils.d(TAG, "getPayAppChoiceInt appId = $appId")
        } catch (e: Exception) {
            LogUtils.d(TAG, "getPayAppChoiceInt error = " + e.message)
        }
        return appId
    }

    /**
     * Returns the reply's "packageName", or PACKAGE_NAME_DEFAULT when the reply is null, the key
     * is missing or the call throws.
     */
    fun getPayAppChoiceString(context: Context): String {
        LogUtils.d(TAG, "getPayAppChoiceString()")
        var packageName: String = PACKAGE_NAME_DEFAULT
        try {
            context.contentResolver.call(Uri.parse(URI), METHOD_GET_PAY_APP_CHOICE_STRING, "", null)
                ?.let {
                    packageName = it.getString("packageName") ?: PACKAGE_NAME_DEFAULT
                }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getPayAppChoiceString error = " + e.message)
        }
        LogUtils.d(TAG, "getPayAppChoiceString packageName = $packageName")
        return packageName
    }

    /**
     * Asks for one SettingDataBean, optionally narrowed to a set of packages.
     */
    fun getSettingDataByPackages(
        context: Context,
        packages: Set<String>? = null
    ): SettingDataBean? {
        LogUtils.d(TAG, "getSettingDataByPackages()")
        var settingDataBean: SettingDataBean? = null
        try {
            val gson = Gson()
            // The bundle stays null for a null or empty set, so the provider gets no extras; only
            // a non-empty set is sent, as a JSON array.
            var bundle: Bundle? = null
            packages?.let {
                if (it.isNotEmpty()) {
                    bundle = Bundle()
                    bundle?.putString("json", gson.toJson(it))
                }
            }
            val dataJson = context.contentResolver.call(
                Uri.parse(URI),
                METHOD_GET_SETTING_DATA_BY_PACKAGES,
                "",
                bundle
            )?.getString("json")
            // A null or empty reply string leaves the result null instead of handing Gson nothing
            // to parse.
            if (dataJson?.isNotEmpty() == true) {
                settingDataBean = Gson().fromJson(dataJson, SettingDataBean::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e( TAG, "getSettingDataByPackages error = ${e.message}")
        }
        LogUtils.d(TAG, "getSettingDataByPackages $settingDataBean")
        return settingDataBean
    }

    /**
     * Serialises one AppSettingBean built from packageName and state, adds the extra choice only
     * when extra is non-null, and sends it in a single call; an empty packageName sends nothing.
     */
    fun setAppAllChoiceByPackage(
        context: Context,
        packageName: String,
        state: Int,
        extra: Boolean? = null
    ) {
        LogUtils.d(TAG, "setAppAllChoiceByPackage()")
        if (packageName.isNotEmpty()) {
            try {
                // 赋值 packageName和state
                val setting = AppSettingBean(packageName, state)
                // A null extra skips setExtraChoice, so the bean is serialised with only
                // packageName and state set here.
                extra?.let {
                    LogUtils.d(TAG, "setAppAllChoiceByPackage extra true!")
                    // 附加extra
                    setting.setExtraChoice(it)
                }
                val value = Gson().toJson(setting)
                val bundle = Bundle()
                bundle.putString("json", value)
                context.contentResolver.call(
                    Uri.parse(URI),
                    METHOD_SET_ALL_CHOICE_BY_PACKAGE,
                    "",
                    bundle
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "setAppAllChoiceByPackage error = " + e.message)
            }
        }
    }

    /**
     * Sends packageName and the state int under "choice"; unlike setAppAllChoiceByPackage, an
     * empty packageName is not skipped.
     */
    fun setAppStateChoice(context: Context, packageName: String, state: Int) {
        LogUtils.d(TAG, "setAppStateChoice packageName: $packageName , state = $state")
        try {
            val bundle = Bundle()
            bundle.putString("packageName", packageName)
            bundle.putInt("choice", state)
            context.contentResolver.call(Uri.parse(URI), METHOD_SET_APP_STATE_CHOICE, "", bundle)
        } catch (e: Exception) {
            LogUtils.e(TAG, "setAppStateChoice error = " + e.message)
        }
    }

    /**
     * Sends only the method name with no bundle; with no try/catch here, a provider failure
     * reaches the caller as an exception.
     */
    fun setExtraChoice(context: Context) {
        LogUtils.d(TAG, "setExtraChoice()")
        context.contentResolver.call(Uri.parse(URI), METHOD_SET_EXTRA_CHOICE, "", null)
    }

    /**
     * Sends packageName as the pay app choice; errors are logged and then dropped.
     */
    fun setPayAppChoice(context: Context, packageName: String) {
        LogUtils.d(TAG, "setPayAppChoice() packageName = $packageName")
        try {
            val bundle = Bundle()
            bundle.putString("packageName", packageName)
            context.contentResolver.call(Uri.parse(URI), METHOD_SET_PAY_APP_CHOICE, "", bundle)
        } catch (e: Exception) {
            LogUtils.e(TAG, "setPayAppChoice() error = " + e.message)
        }
    }
}
