/*
 * Reads a flag from another installed package's manifest meta-data and reports whether its text
 * equals "true". Both public checks share one lookup helper.
 */
package com.oplus.scanengine.common.utils

import android.content.Context
import android.content.pm.PackageManager

object MetaDataUtils {
    private const val TAG = "VersionUtils"
    private const val PACKAGE_NAME_OCR_SCANNER = "com.coloros.ocrscanner"
    private const val PACKAGE_NAME_MOBILE_MOVING = "com.coloros.backuprestore"

    private const val KEY_SUPPORT_SCAN = "super_code_scan"
    private const val MOBILE_MOVING_KEY_SUPPORT_SCAN = "support_super_scan"

    /**
     * Any failure, such as the package not being installed or having no meta-data, leaves the
     * default "false". A missing key gives the text "null", which also counts as unsupported.
     */
    private fun getPackageMetaValue(context: Context, packageName: String, key: String): String {
        var metaValue = "false"
        try {
            val info = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val value = info.metaData.get(key)
            metaValue = "$value"
        } catch (e: Exception) {
        }
        return metaValue
    }

    fun isOcrScannerSupportScan(context: Context): Boolean {
        var isSupport = getPackageMetaValue(context, PACKAGE_NAME_OCR_SCANNER, KEY_SUPPORT_SCAN)
        LogUtils.d(TAG, "isOcrScannerSupportScan: $isSupport")
        // Only the exact lowercase text matches, so a boolean true or the string "true" passes,
        // while "True" does not.
        return isSupport == "true"
    }

    fun isSupportMobileMoving(context: Context): Boolean {
        var isSupport = getPackageMetaValue(context, PACKAGE_NAME_MOBILE_MOVING, MOBILE_MOVING_KEY_SUPPORT_SCAN)
        LogUtils.d(TAG, "isSupportMobileMoving: $isSupport")
        return isSupport == "true"
    }
}
