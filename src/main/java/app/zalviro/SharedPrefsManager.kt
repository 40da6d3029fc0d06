/*
 * Reads and writes string and long values in one named SharedPreferences file, fetched anew on
 * each call. Null or blank keys are skipped, and reads then give null or 0. ClassCastException and
 * IllegalStateException are logged and give the same defaults, so callers never see those two
 * exceptions.
 */
package app.zalviro

import android.content.Context
import android.content.SharedPreferences
import app.util2.PortalLog
import com.oplus.zalviro.application.App

/**
 * SharePrefManager 负责管理应用的 SharedPreferences 操作，
 * 提供字符串与时间戳的读取和存储功能。
 */
object SharedPrefsManager {

    /**
     * Requires App.context to be set; otherwise the non-null assertion throws
     * NullPointerException, which the methods below do not catch.
     */
    fun getPrefs(): SharedPreferences {
        return App.context!!.getSharedPreferences("edge_panel_prefs", Context.MODE_MULTI_PROCESS)
    }

    /**
     * 根据 key 读取字符串值
     * @param key 存储的 key
     * @return 对应 key 的字符串值，如果未找到返回 null
     */
    fun getStringByKey(key: String?): String? {
        // A value stored under this key as another type, such as a Long, raises ClassCastException
        // and also reads as null.
        if (key.isNullOrBlank()) return null
        return try {
            getPrefs().getString(key, null)
        } catch (e: ClassCastException) {
            PortalLog.errorWithException("SharePrefManager", "getStringByKey: Invalid value type for key $key", e)
            null
        } catch (e: IllegalStateException) {
            PortalLog.errorWithException("SharePrefManager", "getStringByKey: SharedPreferences not available", e)
            null
        }
    }

    /**
     * 根据 key 读取时间戳
     * @param key 存储的 key
     * @return 对应 key 的时间戳，如果未找到返回 0
     */
    fun getTimeByKey(key: String?): Long {
        if (key.isNullOrBlank()) return 0
        return try {
            // A missing key, a stored 0 and a non-long value such as a string all return 0, so
            // callers cannot tell them apart.
            getPrefs().getLong(key, 0)
        } catch (e: ClassCastException) {
            PortalLog.errorWithException("SharePrefManager", "getTimeByKey: Invalid value type for key $key", e)
            0
        } catch (e: IllegalStateException) {
            PortalLog.errorWithException("SharePrefManager", "getTimeByKey: SharedPreferences not available", e)
            0
        }
    }

    /**
     * 根据 key 存储字符串
     * @param key 存储的 key
     * @param content 要存储的字符串内容
     */
    fun saveStringByKey(key: String?, content: String) {
        // A null or blank key stores nothing and logs nothing.
        if (key.isNullOrBlank()) return
        try {
            // apply() updates memory at once and writes to disk in the background, so a disk write
            // failure is not reported to the caller.
            getPrefs().edit().apply {
                putString(key, content)
                apply()
            }
        } catch (e: ClassCastException) {
            PortalLog.errorWithException("SharePrefManager", "saveStringByKey: Invalid value type for key $key", e)
        } catch (e: IllegalStateException) {
            PortalLog.errorWithException("SharePrefManager", "saveStringByKey: SharedPreferences not available", e)
        }
    }

    /**
     * 根据 key 存储时间戳
     * @param key 存储的 key
     * @param time 要存储的时间戳
     */
    fun saveTimeByKey(key: String?, time: Long) {
        if (key.isNullOrBlank()) return
        try {
            getPrefs().edit().apply {
                putLong(key, time)
                apply()
            }
        } catch (e: ClassCastException) {
            PortalLog.errorWithException("SharePrefManager", "saveTimeByKey: Invalid value type for key $key", e)
        } catch (e: IllegalStateException) {
            PortalLog.errorWithException("SharePrefManager", "saveTimeByKey: SharedPreferences not available", e)
        }
    }
}
