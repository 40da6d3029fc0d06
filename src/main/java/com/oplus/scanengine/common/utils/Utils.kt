/*
 * Stateless helpers for clamping numbers, reading manifest metadata, checking installs, naming the
 * accessibility provider and normalizing URL schemes; the lookups swallow failures and return a
 * default.
 */
package com.oplus.scanengine.common.utils

import android.content.Context
import android.content.pm.PackageManager

object Utils {

    private const val HTTP = "http"
    private const val HTTPS = "https"

    /**
     * max is tested first, so if min exceeds max the result is max; e.g. clampFloat(5f, 8f, 2f)
     * returns 2f.
     */
    fun clampFloat(num: Float, min: Float, max: Float): Float {
        return when {
            num > max -> max
            num < min -> min
            else -> num
        }
    }

    fun clampInt(num: Int, min: Int, max: Int): Int {
        return when {
            num > max -> max
            num < min -> min
            else -> num
        }
    }

    fun getIntMetaData(context: Context, pkg: String, key: String): Int {
        var value = 0
        try {
            val info = context.packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            // Failures such as a missing package or a null metaData bundle are logged and leave 0.
            value = info.metaData.getInt(key)
        } catch (e: Exception) {
            LogUtils.e("Util", "get metadata failed:" + e)
        }
        return value
    }

    fun getMetaData(context: Context, pkg: String, key: String): Boolean {
        var value = false
        try {
            val info = context.packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            value = info.metaData.getBoolean(key)
        } catch (e: Exception) {
            LogUtils.e("Util", "get metadata failed:" + e)
        }
        return value
    }

    @Suppress("DEPRECATION")
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        return try {
            // A null packageName throws at !! and is caught, so it reports false.
            context.packageManager.getPackageInfo(packageName!!, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    fun getAccessibilityName(context: Context?): String {
        // A null context yields "null.AccessibilityProvider".
        return context?.packageName + ".AccessibilityProvider"
    }

    fun normalizeUrl(urlString: String): String {
        return when {
            urlString.startsWith("$HTTP://") -> urlString
            urlString.startsWith("${HTTP}s://") -> urlString
            urlString.startsWith("${HTTP.uppercase()}://") -> HTTP + urlString.substring(4)
            urlString.startsWith("${HTTP.uppercase()}S://") -> HTTPS + urlString.substring(5)
            else -> "$HTTP://$urlString"
        }
    }
}
