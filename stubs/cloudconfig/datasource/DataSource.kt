// Stand-ins for the vendor cloud-config SDK's data source: the configurations stored on this
// device (version and file per config code) and the update check against the configuration
// server: a CheckUpdateConfigRequest (protobuf) posted to <server>/v2/checkUpdate, then each newer
// configuration fetched from the URL of its UpdateConfigItem and stored.
package cloudconfig.datasource

import android.content.Context
import app.retry.RetryPolicy
import app.upgrade.config.CheckUpdateConfigItem
import app.upgrade.config.CheckUpdateConfigRequest
import app.upgrade.config.CheckUpdateConfigResponse
import app.upgrade.config.ConfigData
import app.upgrade.config.ConfigState
import app.upgrade.config.SystemCondition
import cloudconfig.CloudConfigCtrl
import cloudconfig.Environment
import cloudconfig.api.ConfigSource
import cloudconfig.api.ConfigUpdater
import cloudconfig.log.CloudLogger
import cloudconfig.network.HttpClient
import cloudconfig.params.CloudConfigParams
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DataSourceConfig(
    val context: Context,
    val environment: Environment,
    val productId: String,
    val secret: String,
    val params: String,
    val logger: CloudLogger,
    val netReceiverEnabled: Boolean,
    val hostName: String
) {
    private val prefs = context.getSharedPreferences("cloudconfig_$productId", Context.MODE_PRIVATE)

    /** How many configurations this device holds from the server. */
    fun gatewayCount(): Int = prefs.all.size

    fun storedVersion(configId: String): Int = prefs.getInt(configId, 0)

    fun storedFile(configId: String): File = File(context.filesDir, "cloudconfig/$productId/$configId.json")

    fun store(configId: String, version: Int, data: ByteArray): File {
        val file = storedFile(configId)
        file.parentFile?.mkdirs()
        file.writeBytes(data)
        prefs.edit().putInt(configId, version).apply()
        return file
    }

    fun storedIds(): Set<String> = prefs.all.keys
}

class DataSourceManager private constructor(
    private val ctrl: CloudConfigCtrl,
    private val productId: String,
    private val dsConfig: DataSourceConfig,
    private val params: CloudConfigParams
) {
    class StateListener {
        private val states = ConcurrentHashMap<String, ConfigState>()
        fun trace(configId: String): ConfigState = states.getOrPut(configId) { ConfigState(configId) }
        fun ids(): Set<String> = states.keys
    }

    val stateListener = StateListener()
    private val registered = java.util.concurrent.CopyOnWriteArraySet<String>()

    fun registerConfigs(configIds: List<String>) {
        registered.addAll(configIds)
    }

    /** Restores the stored configurations, then hands them to [onReady]. */
    fun initConfigs(context: Context, sources: List<ConfigSource>, configs: List<String>, onReady: (List<ConfigData>, () -> Unit) -> Unit) {
        registerConfigs(configs)
        val restored = dsConfig.storedIds().map { id ->
            val version = dsConfig.storedVersion(id)
            stateListener.trace(id).restore(version, dsConfig.storedFile(id).path)
            ConfigData(id, stateListener.trace(id).configType(), version)
        }
        onReady(restored) { restored.forEach { stateListener.trace(it.configId).notifyListener() } }
    }

    fun onUpdateSkipped() {
        dsConfig.logger.info("DataSource", "update skipped, stored configurations kept")
    }

    fun refreshConfig(context: Context, configId: String, networkAvailable: Boolean) {
        if (networkAvailable) checkUpdate(context, listOf(configId))
    }

    /** Asks the server for newer versions of [configs] (all known ones when empty) and stores them. */
    fun checkUpdate(context: Context, configs: List<String>): Boolean {
        val server = ctrl.getComponent(ConfigUpdater::class.java)?.serverUrl()
        val http = ctrl.getComponent(HttpClient::class.java)
        if (server == null || http == null) {
            dsConfig.logger.warn("DataSource", "no configuration server set, update skipped")
            return false
        }
        val ids = configs.ifEmpty { (registered + stateListener.ids() + dsConfig.storedIds()).toList() }
        val request = CheckUpdateConfigRequest(
            itemList = ids.map { CheckUpdateConfigItem(it, dsConfig.storedVersion(it)) },
            productId = productId,
            systemCondition = SystemCondition(params.region, params.osVersion, params.romVersion),
            customParams = params.customParams
        )
        return try {
            val reply = CheckUpdateConfigResponse.ADAPTER.decode(
                http.post(server.trimEnd('/') + "/v2/checkUpdate", request.encode(), "application/x-protobuf"))
            for (item in reply.itemList) {
                val id = item.configCode ?: continue
                val version = item.version ?: continue
                if (version <= dsConfig.storedVersion(id) || item.url.isNullOrEmpty()) continue
                val file = dsConfig.store(id, version, http.get(item.url))
                ctrl.onConfigChecked(item.type ?: 1, id, version)
                stateListener.trace(id).onUpdated(item.type ?: 1, version, file.path)
            }
            ctrl.getComponent(RetryPolicy::class.java)?.reset()
            true
        } catch (e: Exception) {
            dsConfig.logger.warn("DataSource", "checkUpdate failed: $e")
            ctrl.getComponent(RetryPolicy::class.java)?.updateTag(productId)
            false
        }
    }

    companion object {
        fun create(ctrl: CloudConfigCtrl, productId: String, interval: Int, config: DataSourceConfig, params: CloudConfigParams) =
            DataSourceManager(ctrl, productId, config, params)
    }
}

/** When the controller would spread its requests over time; the stand-in asks at once. */
class DelayPolicy(private val ctrl: CloudConfigCtrl) {
    fun init(delayRetry: Boolean, intervalKey: String, lastCheckKey: String) {}
    fun isEnabled(): Boolean = false
    fun shouldDelay(): Boolean = false
    fun delayMillis(): Long = 0L
}
