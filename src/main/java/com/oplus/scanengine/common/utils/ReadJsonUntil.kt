/*
 * Looks up a value in a JSON array of objects carrying "key", "type" and "value" fields. It
 * returns the value of the first entry whose key and type both match, or null for empty input, no
 * match, or a parse error.
 */
package com.oplus.scanengine.common.utils

import org.json.JSONArray
import org.json.JSONObject

object ReadJsonUntil {
    private const val TAG = "ReadJsonUntil"

    fun readJsonValue(jsonStr: String, targetKey: String, targetType: String): String? {
        try {
            if (jsonStr.isNotEmpty()) {
                LogUtils.d(TAG, "readJsonData str = $jsonStr")
                val array = JSONArray(jsonStr)
                for (index in 0 until array.length()) {
                    // A non-object element throws ClassCastException. The catch turns this into a
                    // null result and ends the search early.
                    val obj = array.get(index) as JSONObject
                    if (targetKey == obj.optString("key", "")) {
                        val objType = obj.optString("type", "")
                        val objValue = obj.optString("value", "")
                        // An entry whose key matches but whose type differs is skipped and the
                        // scan goes on. A missing "value" field returns "".
                        if (objType == targetType) {
                            LogUtils.d(TAG, "readJsonData success")
                            return objValue
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "readJsonValue error = " + e.message)
        }

        return null
    }
}
