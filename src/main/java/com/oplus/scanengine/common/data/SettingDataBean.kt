/*
 * Holds the selected package name and the list of app settings, and serializes them to JSON with
 * Gson.
 */
package com.oplus.scanengine.common.data

import com.google.gson.Gson
import com.oplus.scanengine.common.utils.LogUtils

class SettingDataBean(
    var selectPackageName: String?,
    var appList: List<AppSettingBean>?
) {

    var extraChoice: Boolean = false

    /**
     * Returns null when no package is selected or Gson throws. Otherwise Gson writes the instance
     * fields, extraChoice included, and by default omits null ones.
     */
    fun getContentToJson(): String? {
        if (selectPackageName == null || selectPackageName!!.isEmpty()) {
            LogUtils.e(TAG, "getContentToJson appList is null")
            return null
        }
        var jsonStr: String? = null
        try {
            val gson = Gson()
            jsonStr = gson.toJson(this)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "getContentToJson error = ${e.message}")
        }
        LogUtils.d(TAG, "getContentToJson jsonStr = $jsonStr")
        return jsonStr
    }

    companion object {
        const val TAG = "SettingBean"
    }

}
