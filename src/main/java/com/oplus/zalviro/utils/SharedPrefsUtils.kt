/*
 * Persists portal settings in four private SharedPreferences files and one Settings.System
 * integer, each read or written through a matching load/save or get/set pair. Lists of ServiceInfo
 * and BRServiceInfo are stored as Gson JSON strings under two keys in the same service file, and
 * the loads fall back to an empty list when the key is absent or parsing fails. Single-value saves
 * use apply, so the value is visible in memory at once and reaches disk later, while resetSettings
 * uses commit so it can report whether its removals succeeded. The declaration status can also be
 * watched through a change listener, which the caller must later unregister with the same
 * instance.
 */
package com.oplus.zalviro.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.service.restorePkgNames
import app.util2.PortalLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.zalviro.backuprestore.BRServiceInfo
import com.oplus.zalviro.data.ServiceInfo

object SharedPrefsUtils {

    /**
     * The platform caches SharedPreferences per name, so every call with the same name returns the
     * same object, which listener registration and unregistration rely on.
     */
    private fun getPrefs(name: String, context: Context): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    const val PREFS_CONTENT_PORTAL_SERVICE = "content_portal_service_prefs"
    const val PREFS_CONTENT_PORTAL_DECLARATION = "content_portal_declaration_prefs"
    const val PREFS_CONTENT_PORTAL_IS_FIRST_USE = "content_portal_is_first_use_prefs"
    const val PREFS_CONTENT_PORTAL_SWITCH = "content_portal_switch_prefs"

    /**
     * Both list keys live in the service file, but resetSettings removes only the service list and
     * leaves the BR list in place.
     */
    private const val PREFS_CONTENT_PORTAL_SERVICE_LIST = "content_portal_service_list"
    private const val PREFS_CONTENT_PORTAL_BR_LIST = "content_portal_br_list"

    /**
     * Used as a Settings.System name rather than a prefs key, so this value lives in the system
     * settings provider.
     */
    private const val PREFS_CONTENT_PORTAL_SETTING_SWITCH_STRING = "content_portal_setting_switch_string"
    private const val PREFS_CONTENT_PORTAL_DECLARATION_STATUS = "content_portal_declaration_status"
    private const val PREFS_CONTENT_PORTAL_IS_FIRST_USE_KEY = "content_portal_is_first_use"

    private const val PREFS_CONTENT_PORTAL_SWITCH_SELECT_SORT_POSITIVE = "select_sort_positive"
    private const val PREFS_CONTENT_PORTAL_SWITCH_SORT_TYPE_INDEX = "sort_type_index"

    /**
     * Also a Settings.System name; it is written only by resetSettings when isNeedSetValue is
     * true, and always with 0.
     */
    private const val FLAG_RESET_SETTINGS = "flag_reset_settings"

    /**
     * SWITCH_ON and STATEMENT_AGREE share the value 1 but apply to different stores;
     * STATEMENT_UNKNOWN (2) is the declaration default.
     */
    private const val SWITCH_ON = 1
    private const val STATEMENT_UNKNOWN = 2
    private const val STATEMENT_AGREE = 1

    private const val TAG = "SharedPrefsUtils"

    /**
     * The return inside let exits the whole function, so the elvis branch runs only when the key
     * is missing. If parsing throws, the error is logged and the empty list created before the try
     * is returned. If restorePkgNames throws, the parsed list is still returned, because list was
     * reassigned before that call.
     */
    fun loadServiceList(context: Context): ArrayList<ServiceInfo> {
        val sharedPrefs = getPrefs(PREFS_CONTENT_PORTAL_SERVICE, context)
        val listStr = sharedPrefs.getString(PREFS_CONTENT_PORTAL_SERVICE_LIST, null)
        return listStr?.let {
            var list = arrayListOf<ServiceInfo>()
            runCatching {
                val typeToken = object : TypeToken<ArrayList<ServiceInfo>>() {}.type
                list = Gson().fromJson(listStr, typeToken)
                if (list.isNotEmpty()) {
                    list.restorePkgNames()
                }
            }.onFailure {
                PortalLog.error(TAG, "getServiceList failed:${it.message}")
            }
            return list
        } ?: arrayListOf()
    }

    /**
     * Overwrites the stored string with the whole list; an empty list is stored as [] and loads
     * back as an empty list.
     */
    fun saveServiceList(context: Context, list: List<ServiceInfo>) {
        runCatching {
            val jsonStringList = Gson().toJson(list)
            val sharedPrefs = getPrefs(PREFS_CONTENT_PORTAL_SERVICE, context)
            sharedPrefs.edit().putString(PREFS_CONTENT_PORTAL_SERVICE_LIST, jsonStringList).apply()
        }.onFailure {
            PortalLog.error(TAG, "saveServiceList failed:${it.message}")
        }
    }
    /**
     * Same flow as loadServiceList without the post-processing; a stored JSON null, which
     * saveBRList writes for a null list, parses to null, and the elvis turns it into an empty
     * list.
     */
    fun loadBRList(context: Context): ArrayList<BRServiceInfo> {
        val sharedPrefs = getPrefs(PREFS_CONTENT_PORTAL_SERVICE, context)
        val listStr = sharedPrefs.getString(PREFS_CONTENT_PORTAL_BR_LIST, null)
        return listStr?.let {
            var list = arrayListOf<BRServiceInfo>()
            runCatching {
                val typeToken = object : TypeToken<ArrayList<BRServiceInfo>>() {}.type
                list = Gson().fromJson<ArrayList<BRServiceInfo>>(listStr, typeToken) ?: arrayListOf()
            }.onFailure {
                PortalLog.error(TAG, "getBRList failed:${it.message}")
            }
            return list
        } ?: arrayListOf()
    }
    /**
     * A null serviceList is written as the string null by Gson rather than removing the key.
     */
    fun saveBRList(context: Context, serviceList: ArrayList<BRServiceInfo>?) {
        runCatching {
            val jsonStringList = Gson().toJson(serviceList)
            val sharedPrefs = getPrefs(PREFS_CONTENT_PORTAL_SERVICE, context)
            sharedPrefs.edit().putString(PREFS_CONTENT_PORTAL_BR_LIST, jsonStringList).apply()
        }.onFailure {
            PortalLog.error(TAG, "saveBRList fail")
        }
    }

    /**
     * Returns SWITCH_ON (1) when the name has never been written, for example on a fresh device or
     * after resetSettings.
     */
    fun getSwitchState(context: Context): Int {
        return Settings.System.getInt(
            context.contentResolver,
            PREFS_CONTENT_PORTAL_SETTING_SWITCH_STRING,
            SWITCH_ON
        )
    }

    /**
     * Unlike the list methods, this does not catch exceptions from putInt, so they reach the
     * caller.
     */
    fun setSwitchState(context: Context, state: Int) {
        Settings.System.putInt(context.contentResolver, PREFS_CONTENT_PORTAL_SETTING_SWITCH_STRING, state)
    }

    /**
     * runCatching covers a value stored under this key with another type, where getInt throws
     * ClassCastException; both that case and a missing key yield STATEMENT_UNKNOWN (2).
     */
    fun getDeclarationStatus(context: Context): Int {
        return runCatching {
            getPrefs(PREFS_CONTENT_PORTAL_DECLARATION, context).getInt(
                PREFS_CONTENT_PORTAL_DECLARATION_STATUS,
                STATEMENT_UNKNOWN
            )
        }.getOrDefault(STATEMENT_UNKNOWN)
    }

    /**
     * apply updates the in-memory map first, so later getDeclarationStatus calls see the new value
     * before the disk write finishes.
     */
    fun saveDeclarationStatus(context: Context, status: Int) {
        PortalLog.debug(TAG, "saveDeclarationStatus: $status")
        getPrefs(PREFS_CONTENT_PORTAL_DECLARATION, context)
            .edit()
            .putInt(PREFS_CONTENT_PORTAL_DECLARATION_STATUS, status)
            .apply()
    }

    @JvmStatic

    fun isFirstUse(context: Context): Boolean {
        // Reports true until saveFirstUse stores a value.
        return getPrefs(PREFS_CONTENT_PORTAL_IS_FIRST_USE, context)
            .getBoolean(PREFS_CONTENT_PORTAL_IS_FIRST_USE_KEY, true)
    }

    fun saveFirstUse(context: Context, isFirstUse: Boolean) {
        getPrefs(PREFS_CONTENT_PORTAL_IS_FIRST_USE, context)
            .edit()
            .putBoolean(PREFS_CONTENT_PORTAL_IS_FIRST_USE_KEY, isFirstUse)
            .apply()
    }

    /**
     * Reports true when the key is unset or has been removed by resetSettings.
     */
    fun getSelectSortPositive(context: Context): Boolean {
        return getPrefs(PREFS_CONTENT_PORTAL_SWITCH, context)
            .getBoolean(PREFS_CONTENT_PORTAL_SWITCH_SELECT_SORT_POSITIVE, true)
    }

    /**
     * Reports index 1 when the key is unset or has been removed by resetSettings.
     */
    fun getSortTypeIndex(context: Context): Int {
        return getPrefs(PREFS_CONTENT_PORTAL_SWITCH, context)
            .getInt(PREFS_CONTENT_PORTAL_SWITCH_SORT_TYPE_INDEX, 1)
    }

    fun saveSelectSortPositive(context: Context, select: Boolean) {
        getPrefs(PREFS_CONTENT_PORTAL_SWITCH, context)
            .edit()
            .putBoolean(PREFS_CONTENT_PORTAL_SWITCH_SELECT_SORT_POSITIVE, select)
            .apply()
    }

    fun saveSortTypeIndex(context: Context, index: Int) {
        getPrefs(PREFS_CONTENT_PORTAL_SWITCH, context)
            .edit()
            .putInt(PREFS_CONTENT_PORTAL_SWITCH_SORT_TYPE_INDEX, index)
            .apply()
    }

    /**
     * The listener fires on a change to any key in the declaration file, not just the status. Each
     * time it rereads the status and reports true only for STATEMENT_AGREE (1); for example,
     * status 2 reports false. SharedPreferences keeps listeners only weakly, so the caller must
     * hold the returned instance for callbacks to continue, and must pass it to
     * unregisterDeclarationListener.
     */
    fun registerDeclarationListener(context: Context, onChanged: (Boolean) -> Unit)
    : SharedPreferences.OnSharedPreferenceChangeListener {
        val sharedPreferences = getPrefs(PREFS_CONTENT_PORTAL_DECLARATION, context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            val status = sharedPreferences.getInt(PREFS_CONTENT_PORTAL_DECLARATION_STATUS, STATEMENT_UNKNOWN)
            PortalLog.debug(TAG, "declarationStatusListener: $key $status")
            onChanged.invoke(status == STATEMENT_AGREE)
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        return listener
    }

    /**
     * A null listener is ignored; unregistering works because getPrefs returns the same cached
     * object the listener was registered on.
     */
    fun unregisterDeclarationListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listener?.let { getPrefs(PREFS_CONTENT_PORTAL_DECLARATION, context).unregisterOnSharedPreferenceChangeListener(it) }
    }

    /**
     * Also writes FLAG_RESET_SETTINGS, and the success result is discarded.
     */
    fun resetAllSettings(context: Context?) {
        resetSettings(context, true)
    }

    /**
     * Performs the same reset without writing FLAG_RESET_SETTINGS, and returns whether it
     * succeeded.
     */
    fun resetSettingsWithoutFlag(context: Context?): Boolean {
        return resetSettings(context, false)
    }

    /**
     * Returns true only when both commits and the switch write succeed; for example, true, true
     * and false gives false. A null context or any thrown exception yields false. Each step runs
     * even if an earlier one reported false, because commit and putInt signal failure by returning
     * false rather than by throwing.
     */
    fun resetSettings(context: Context?, isNeedSetValue: Boolean): Boolean {
        return context?.let {
            PortalLog.debug(TAG, "resetSettings, isNeedSetValue: $isNeedSetValue")
            runCatching {
                // commit writes synchronously and returns whether the write reached disk, which
                // lets the reset report its result.
                val switchPrefs = getPrefs(PREFS_CONTENT_PORTAL_SWITCH, context)
                    .edit()
                    .remove(PREFS_CONTENT_PORTAL_SWITCH_SELECT_SORT_POSITIVE)
                    .remove(PREFS_CONTENT_PORTAL_SWITCH_SORT_TYPE_INDEX)
                    .commit()

                val servicePrefs = getPrefs(PREFS_CONTENT_PORTAL_SERVICE, context)
                    .edit()
                    .remove(PREFS_CONTENT_PORTAL_SERVICE_LIST)
                    .commit()
                // Writes SWITCH_ON explicitly instead of deleting the name, so getSwitchState
                // reads 1 afterwards.
                val switchResult = Settings.System.putInt(
                    context.contentResolver,
                    PREFS_CONTENT_PORTAL_SETTING_SWITCH_STRING,
                    SWITCH_ON
                )

                if (isNeedSetValue) {
                    // The result of this write is not part of the value resetSettings returns.
                    Settings.System.putInt(context.contentResolver, FLAG_RESET_SETTINGS, 0)
                }

                switchPrefs and servicePrefs and switchResult
            }.onFailure {
                PortalLog.error(TAG, "Error writing FLAG_RESET_SETTINGS: ${it.message}")
            }.getOrDefault(false)
        } ?: let {
            PortalLog.debug(TAG, "resetAllSettings context is null")
            false
        }
    }
}

// The backup and restore plugins read and write these settings through their context.
fun Context.loadServiceList(): ArrayList<ServiceInfo> = SharedPrefsUtils.loadServiceList(this)
fun Context.saveServiceList(list: List<ServiceInfo>) = SharedPrefsUtils.saveServiceList(this, list)
/**
 * The switch state goes to Settings.System, unlike the list extensions above, which use the
 * service prefs file.
 */
fun Context.loadSwitchState(): Int = SharedPrefsUtils.getSwitchState(this)
fun Context.saveSwitchState(state: Int) = SharedPrefsUtils.setSwitchState(this, state)
