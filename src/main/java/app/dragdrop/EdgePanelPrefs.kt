/*
 * Reads and writes string and long values by key in one private SharedPreferences file. Each
 * accessor returns early when the key is null or blank. It then opens the file through getPrefs
 * and turns a ClassCastException or IllegalStateException into a logged error plus a default: null
 * for strings, 0 for times, or a skipped write.
 */
package app.dragdrop

import android.content.Context
import android.content.SharedPreferences
import app.util.Logger
import com.oplus.zalviro.application.App

object EdgePanelPrefs {

    private const val TAG = "SharePrefManager"

    /**
     * The file is looked up on every call. A null App context throws NullPointerException, which
     * the accessors below do not catch.
     */
    fun getPrefs(): SharedPreferences {
        return App.getContext()!!.getSharedPreferences(
            "edge_panel_prefs",
            Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
        )
    }

    /**
     * A key that holds a non-string value makes getString throw ClassCastException, which is
     * returned as null, the same result as a missing key.
     */
    fun getStringByKey(key: String?): String? {
        if (key == null || key.isBlank()) {
            return null
        }
        return try {
            getPrefs().getString(key, null)
        } catch (e: ClassCastException) {
            Logger.error(TAG, "getStringByKey: Invalid value type for key $key", e)
            null
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "getStringByKey: SharedPreferences not available", e)
            null
        }
    }

    /**
     * A missing key, a stored 0 and a key holding a non-long value all return 0, so callers cannot
     * tell these cases apart.
     */
    fun getTimeByKey(key: String?): Long {
        if (key == null || key.isBlank()) {
            return 0L
        }
        return try {
            getPrefs().getLong(key, 0L)
        } catch (e: ClassCastException) {
            Logger.error(TAG, "getTimeByKey: Invalid value type for key $key", e)
            0L
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "getTimeByKey: SharedPreferences not available", e)
            0L
        }
    }

    /**
     * apply() writes to disk in the background, but a read in this process sees the new value at
     * once. A blank key drops the write without any signal to the caller.
     */
    fun saveStringByKey(key: String?, content: String) {
        if (key == null || key.isBlank()) {
            return
        }
        try {
            getPrefs().edit().apply {
                putString(key, content)
                apply()
            }
        } catch (e: ClassCastException) {
            Logger.error(TAG, "saveStringByKey: Invalid value type for key $key", e)
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "saveStringByKey: SharedPreferences not available", e)
        }
    }

    fun saveTimeByKey(key: String?, time: Long) {
        if (key == null || key.isBlank()) {
            return
        }
        try {
            getPrefs().edit().apply {
                putLong(key, time)
                apply()
            }
        } catch (e: ClassCastException) {
            Logger.error(TAG, "saveTimeByKey: Invalid value type for key $key", e)
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "saveTimeByKey: SharedPreferences not available", e)
        }
    }
}
