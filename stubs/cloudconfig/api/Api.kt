// Stand-ins for the vendor cloud-config SDK's API types: the provider interface the controller
// implements, its pluggable handlers, data providers and converters.
package cloudconfig.api

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.upgrade.config.ConfigState
import cloudconfig.CloudConfigCtrl
import cloudconfig.converter.MainConfigProvider
import cloudconfig.log.CloudLogger
import parser.ConfigParser
import java.lang.reflect.Type

interface CloudConfigProvider {
    val isDebugMode: Boolean
    fun <T> registerService(clazz: Class<T>, implementation: T)
    fun <T> getComponent(clazz: Class<T>): T?
    fun recordCustomEvent(context: Context, categoryId: String, eventId: String, map: Map<String, String>)
    fun onConfigChecked(configType: Int, configId: String, version: Int)
}

/** Configuration data that the app ships. */
interface ConfigSource {
    fun readBytes(): ByteArray?
}

/** Where the controller asks for updates. */
interface ConfigUpdater {
    fun attach(ctrl: CloudConfigCtrl)

    /** The configuration server's base URL, or null when none is set. */
    fun serverUrl(): String?
}

interface ExceptionHandler {
    fun handleException(msg: String, throwable: Throwable)
}

interface StatisticHandler {
    fun recordCustomEvent(context: Context, appId: Int, categoryId: String, eventId: String, map: Map<String, String>)
}

/** Writes each statistic event to the SDK's log. */
class DefaultStatisticHandler(private val context: Context, private val logger: CloudLogger) : StatisticHandler {
    override fun recordCustomEvent(context: Context, appId: Int, categoryId: String, eventId: String, map: Map<String, String>) {
        logger.info("Statistic", "$appId/$categoryId/$eventId $map")
    }
}

/** Parses the configuration of a service class; the default reads its annotation. */
interface ServiceFactory : ConfigParser {
    companion object {
        private val DEFAULT = object : ServiceFactory {
            override fun resolveConfigService(service: Class<*>) = ConfigParser.defaultParser().resolveConfigService(service)
        }

        fun defaultFactory(): ServiceFactory = DEFAULT
    }
}

/** Holds one configuration's rows and hears when a new version is stored. */
interface DataProvider<T> {
    fun onConfigChanged(configId: String, version: Int, configPath: String)

    interface DataProviderFactory<T> {
        fun create(context: Context, state: ConfigState): DataProvider<T>
    }

    companion object {
        private val DEFAULT = object : DataProviderFactory<Any> {
            @Suppress("UNCHECKED_CAST")
            override fun create(context: Context, state: ConfigState): DataProvider<Any> =
                MainConfigProvider(state) as DataProvider<Any>
        }

        fun defaultFactory(): DataProviderFactory<*> = DEFAULT
    }
}

interface EntityAdapter

interface EntityConverter<In, Out> {
    fun convert(value: In): Out

    interface ConverterFactory {
        fun create(ctrl: CloudConfigCtrl, inType: Type, outType: Type): EntityConverter<*, *>?
    }

    interface EntityConverterFactory
}

/** The server regions; a region's updater asks the server that the app's setting names. */
enum class Region {
    CN;

    fun updater(): ConfigUpdater = SettingUpdater()

    private class SettingUpdater : ConfigUpdater {
        override fun attach(ctrl: CloudConfigCtrl) {
            Log.i("CloudConfig", "updater attached for ${ctrl.context.packageName}")
        }

        override fun serverUrl(): String? = configuredUrl()
    }

    companion object {
        /** Settings.Global key that points the app at its configuration server. */
        const val URL_SETTING = "com.oplus.zalviro.cloud_config_url"

        fun configuredUrl(): String? {
            val context = com.oplus.zalviro.application.App.getContext() ?: return null
            return Settings.Global.getString(context.contentResolver, URL_SETTING)?.takeIf { it.isNotBlank() }
        }
    }
}
