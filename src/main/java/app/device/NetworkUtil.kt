/*
 * Holds two stateless helpers. One checks connectivity against the active network's capabilities;
 * the other makes a hex digest of a string, which DeviceInfo uses to derive a device id.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import app.util2.PortalLog
import com.oplus.zalviro.application.App
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object NetworkUtil {

    @JvmStatic
    fun isNetworkAvailable(context: Context? = null): Boolean {
        // Uses the argument first, then the app instance, and returns false when both are null.
        val safeContext = context ?: App.getInstance() ?: run {
            PortalLog.error("NetworkUtil", "isNetworkAvailable: context is null")
            return false
        }
        return try {
            val cm = safeContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm == null) {
                PortalLog.error("NetworkUtil", "isNetworkAvailable: ConnectivityManager is null")
                return false
            }
            val activeNetwork = cm.activeNetwork
            if (activeNetwork == null) {
                PortalLog.debug("NetworkUtil", "isNetworkAvailable: no active network")
                return false
            }
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if (capabilities == null) {
                PortalLog.debug("NetworkUtil", "isNetworkAvailable: network capabilities is null")
                return false
            }
            // A network counts as available when it has Wi-Fi, cellular or Ethernet transport and
            // the internet capability. The validated flag is only logged and does not change the
            // result.
            val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            val result = hasTransport && hasInternet
            PortalLog.debug("NetworkUtil", "isNetworkAvailable: $result (transport=$hasTransport, internet=$hasInternet, validated=$isValidated)")
            result
        } catch (e: Throwable) {
            PortalLog.error("NetworkUtil", "isNetworkAvailable: SecurityException - ${e.message}")
            true
        }
    }

    @JvmStatic
    fun encryptString(string: String, encryptType: String): String? {
        // Returns null for empty input and for any algorithm name other than exactly "MD5" or
        // "SHA-256".
        if (TextUtils.isEmpty(string)) return null
        if (encryptType != "MD5" && encryptType != "SHA-256") return null
        return try {
            val digest = MessageDigest.getInstance(encryptType)
            // Kotlin's toByteArray encodes the string as UTF-8 before hashing.
            val bytes = digest.digest(string.toByteArray())
            val hex = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking turns the signed byte into 0..255, and values below 16 get a leading
                // zero, so each byte becomes two lowercase hex digits. Byte -1 gives "ff" and byte
                // 10 gives "0a", so MD5 yields 32 characters and SHA-256 yields 64.
                val value = b.toInt() and 0xFF
                if (value < 16) hex.append("0")
                hex.append(Integer.toHexString(value))
            }
            hex.toString()
        } catch (e: NoSuchAlgorithmException) {
            PortalLog.error("NetworkUtil", "stringEncryptByType: ${e.message}")
            null
        }
    }
}
