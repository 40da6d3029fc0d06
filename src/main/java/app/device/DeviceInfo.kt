/*
 * Reads device and build details for the rest of the app. Most values are lazies that query system
 * properties once, on first access, and then keep the result; the public getters such as brand,
 * model and regionMark just unwrap them. The device id is built on demand and cached in a mutable
 * field. A vendor lookup is tried first, and if it yields nothing, an MD5 hex digest of the
 * Android ID is used instead.
 */
package app.device

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import versioncheck.SdkVersion
import android.os.SystemProperties
import app.util2.LocaleUtils
import app.util2.PortalLog
import com.oplus.zalviro.application.App
import com.oplus.os.OplusBuild
import java.io.IOException
import y8.a_2

object DeviceInfo {

    /**
     * Empty until deviceId first fills it. It is public and mutable, so setting it back to an
     * empty string makes the next deviceId read run the lookup again.
     */
    @JvmField
    var cachedDeviceId: String = ""

    @JvmField
    var cachedValue: String = ""

    @JvmField
    val modelLazy = lazy { Build.MODEL }

    @JvmField
    val marketNameLazy = lazy {
        SystemProperties.get("ro.vendor.oplus.market.name")
    }

    @JvmField
    val seriesLazy = lazy {
        SystemProperties.get("ro.oplus.product.series")
    }

    @JvmField
    val romVersionLazy = lazy {
        // Tries the newer property key first, then the older one, and falls back to "V1.0.0" when
        // both are empty.
        var version = SystemProperties.get("ro.build.version.oplusrom")
        if (TextUtils.isEmpty(version)) {
            version = SystemProperties.get("ro.build.version.opporom")
        }
        if (TextUtils.isEmpty(version)) "V1.0.0" else version
    }

    @JvmField
    val sdkIntLazy = lazy { Build.VERSION.SDK_INT }

    @JvmField
    val osVersionLazy = lazy {
        SystemProperties.get("ro.build.version.release", "")
    }

    @JvmField
    val otaLazy = lazy {
        SystemProperties.get("ro.build.version.ota", "")
    }

    @JvmField
    val displayIdLazy = lazy {
        SystemProperties.get("ro.build.display.id", "")
    }

    @JvmField
    val regionMarkLazy = lazy {
        // Same two-key fallback as the ROM version, but ends with an empty string when neither key
        // is set.
        var mark = SystemProperties.get("ro.vendor.oplus.regionmark", "")
        if (TextUtils.isEmpty(mark)) {
            mark = SystemProperties.get("ro.oppo.regionmark", "")
        }
        mark
    }

    @JvmField
    val operatorLazy = lazy {
        // Same two-key fallback as regionMarkLazy, ending with an empty string.
        var operator = SystemProperties.get("ro.vendor.oplus.operator", "")
        if (TextUtils.isEmpty(operator)) {
            operator = SystemProperties.get("ro.oppo.operator", "")
        }
        operator
    }

    @JvmField
    val regionLazy = lazy {
        // The key that is read depends on SdkVersion.isOplus(); either way, an unset property
        // yields "CN".
        if (SdkVersion.isOplus()) {
            SystemProperties.get("persist.sys.oplus.region", "CN")
        } else {
            SystemProperties.get("persist.sys.oppo.region", "CN")
        }
    }

    @JvmField
    val brandLazy = lazy {
        val brand = SystemProperties.get("ro.product.brand", "OPPO")
        // The comparison ignores case, and any brand other than OPPO is reported as "Oneplus":
        // "oppo" gives "OPPO", while "xyz" gives "Oneplus".
        when (brand.uppercase()) {
            "OPPO" -> "OPPO"
            else -> "Oneplus"
        }
    }

    @JvmStatic
    val sdkInt: Int
        get() = sdkIntLazy.value

    @JvmStatic
    val model: String get() = modelLazy.value

    @JvmStatic
    val deviceId: String
        get() {
            // Skipped once a nonempty id is cached, so the lookups below repeat on each read until
            // one of them succeeds.
            if (cachedDeviceId.isNullOrEmpty()) {
                try {
                    a_2.c(App.getInstance())
                    cachedDeviceId = a_2.getOUID(App.getInstance())
                } catch (e: IOException) {
                    PortalLog.error("DeviceInfoModel", "StdIDSDK exception " + e.message)
                }
                if (cachedDeviceId.isNullOrEmpty()) {
                    // Both non-null assertions throw NullPointerException when the app instance or
                    // the Android ID is missing.
                    val application = App.getInstance()!!
                    val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)!!
                    // The MD5 hex digest is 32 lowercase characters. An empty Android ID makes
                    // encryptString return null, so "00000000" is cached instead.
                    var encryptedId = NetworkUtil.encryptString(androidId, "MD5")
                    if (encryptedId == null) {
                        encryptedId = "00000000"
                    }
                    cachedDeviceId = encryptedId
                    if (encryptedId.isEmpty()) {
                        return "00000000"
                    }
                }
            }
            return cachedDeviceId
        }

    // Last character of the device id, or "0" when there is none
    @JvmStatic
    val deviceIdSuffix: String
        get() {
            val id = deviceId
            if (!id.isNullOrEmpty()) {
                return id.substring(id.length - 1)
            }
            return "0"
        }

    @JvmStatic
    val brand: String get() = brandLazy.value

    @JvmStatic
    val regionMark: String get() = regionMarkLazy.value

    @JvmStatic
    val languageUnderline: String
        get() {
            var language = LocaleUtils.getLocaleTag()
            PortalLog.debug("DeviceInfoModel", "get languageUnderline language=$language")
            // A locale tag such as "zh-CN" becomes "zh_CN".
            return language.replace("-", "_", false)
        }

    @JvmStatic
    fun getAppVersionCode(): Int {
        // Stays 0 when there is no app instance or when the package lookup throws
        // NameNotFoundException.
        var versionCode = 0
        try {
            val context = App.getInstance()
            if (context != null) {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionCode = packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionCode
    }

    @JvmStatic
    fun getOplusOsVersion() = OplusBuild.getOplusOSVERSION()

}
