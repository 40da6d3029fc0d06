// Stand-ins for the vendor cloud-config SDK's data providers and converters. A provider keeps the
// rows of the stored version of one configuration (a JSON array of CoreEntity rows) and hands them
// to its observers.
package cloudconfig.converter

import app.upgrade.config.ConfigState
import app.upgrade.config.CoreEntity
import cloudconfig.CloudConfigCtrl
import cloudconfig.api.ConfigUpdater
import cloudconfig.api.DataProvider
import cloudconfig.api.EntityAdapter
import cloudconfig.api.EntityConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

open class MainConfigProvider(state: ConfigState) : DataProvider<CoreEntity> {
    @Volatile
    var rows: List<CoreEntity>? = null
        private set
    private val observers = CopyOnWriteArrayList<(List<CoreEntity>) -> Unit>()

    init {
        state.configPath().takeIf { it.isNotEmpty() }?.let { load(it) }
    }

    fun addObserver(observer: (List<CoreEntity>) -> Unit) {
        observers.add(observer)
        rows?.let(observer)
    }

    override fun onConfigChanged(configId: String, version: Int, configPath: String) {
        load(configPath)?.let { loaded -> observers.forEach { it(loaded) } }
    }

    private fun load(path: String): List<CoreEntity>? {
        val file = File(path)
        if (!file.isFile) return null
        val type = object : TypeToken<List<CoreEntity>>() {}.type
        return (Gson().fromJson<List<CoreEntity>>(file.readText(), type) ?: emptyList()).also { rows = it }
    }
}

class SubConfigProvider(state: ConfigState) : MainConfigProvider(state)

class ExtraConfigProvider(state: ConfigState) : MainConfigProvider(state)

/** Asks a fixed server, as the test environment does. */
class ConfigResolverAdapter(private val url: String) : ConfigUpdater {
    override fun attach(ctrl: CloudConfigCtrl) {}
    override fun serverUrl(): String? = url.takeIf { it.isNotBlank() }
}

object ConverterDefaults {
    private val CONVERTERS = object : EntityConverter.ConverterFactory {
        override fun create(ctrl: CloudConfigCtrl, inType: Type, outType: Type): EntityConverter<*, *>? =
            if (inType == CoreEntity::class.java && outType == String::class.java) {
                object : EntityConverter<CoreEntity, String> {
                    override fun convert(value: CoreEntity) = value.data1
                }
            } else null
    }
    private val ENTITY_CONVERTERS = object : EntityConverter.EntityConverterFactory {}

    fun defaultConverterFactory(): EntityConverter.ConverterFactory = CONVERTERS
    fun defaultEntityConverterFactory(): EntityConverter.EntityConverterFactory = ENTITY_CONVERTERS
}

object DefaultEntityAdapter {
    private val ADAPTER = object : EntityAdapter {}
    fun factory(): EntityAdapter = ADAPTER
}
