// Stand-ins for the vendor cloud-config SDK's request parameters.
package cloudconfig.params

import android.content.Context
import android.os.Build

data class InstanceKey(val productId: String, val region: String)

class AppInfo @JvmOverloads constructor(
    private val region: String = "CN",
    private val channelId: String = "",
    private val buildNo: String = "",
    private val versionCode: Int = 0,
    private val customParams: Map<String, String> = emptyMap()
) {
    fun instanceKey(productId: String) = InstanceKey(productId, region)
    fun region() = region
    fun channelId() = channelId
    fun buildNo() = buildNo
    fun versionCode() = versionCode
    fun customParams() = customParams
}

/** What the device reports with each request. */
class DeviceInfo(private val context: Context) {
    fun defaultMaxRetry(): Int = 3
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
    fun romVersion(): String = Build.DISPLAY ?: ""
}

class CloudConfigParams(
    val deviceId: String,
    val region: String,
    val osVersion: String,
    val maxRetry: Int,
    val channelId: String,
    val buildNo: String,
    val extra: String?,
    val cacheSize: Int,
    val romVersion: String,
    val hostName: String?,
    val versionCode: Int,
    val interval: Int,
    val customParams: MutableMap<String, String>
) {
    fun cacheParams(): Map<String, String> = mapOf("cache_size" to cacheSize.toString())

    fun retryParams(): Map<String, String> = mapOf("max_retry" to maxRetry.toString(), "region" to region)

    override fun toString() = "CloudConfigParams(region=$region, os=$osVersion, rom=$romVersion, version=$versionCode)"
}
