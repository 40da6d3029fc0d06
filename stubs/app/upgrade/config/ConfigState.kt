// Stand-ins for the vendor cloud-config SDK's configuration state and config-code handle.
package app.upgrade.config

import app.threading.Observable
import app.threading.OnSubscribe
import cloudconfig.CloudConfigCtrl
import cloudconfig.converter.MainConfigProvider

object ConfigStates {
    const val IDLE = 0
    const val UPDATED = 1
    const val ROLLED_BACK = 2

    fun isUpdated(state: Int) = state == UPDATED
    fun isRolledBack(state: Int) = state == ROLLED_BACK
}

/** One configuration's stored version and file, and who hears when a new one is stored. */
class ConfigState(private val configId: String) {
    private var type = 0
    private var version = 0
    private var path = ""
    private var state = ConfigStates.IDLE
    private var changed = false
    private var listener: (() -> Unit)? = null

    fun configId() = configId
    fun configType() = type
    fun setConfigType(type: Int) { this.type = type }
    fun isChanged() = changed
    fun state() = state
    fun version() = version
    fun configPath() = path

    fun setStateListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** The version kept on the device from an earlier run. */
    fun restore(version: Int, path: String) {
        this.version = version
        this.path = path
        state = ConfigStates.UPDATED
    }

    fun onUpdated(type: Int, version: Int, path: String) {
        if (this.type == 0) this.type = type
        this.version = version
        this.path = path
        state = ConfigStates.UPDATED
        changed = true
        notifyListener()
    }

    fun notifyListener() {
        listener?.invoke()
    }
}

/** A configuration by its code: its rows, as they are and whenever a new version comes. */
class ConfigCode private constructor(private val provider: MainConfigProvider) {

    /** The rows as [type] (String: each row's first column), each time the configuration changes. */
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(type: Class<T>): Observable<List<T>> = Observable.create(object : OnSubscribe<List<T>> {
        override fun subscribe(emitter: (List<T>) -> Unit) {
            provider.addObserver { rows -> emitter(rows.map { if (type == String::class.java) it.data1 as T else type.cast(it) }) }
        }
    }, null)

    companion object {
        fun create(ctrl: CloudConfigCtrl, configCode: String): ConfigCode =
            ConfigCode(ctrl.createDataProvider(configCode, 1) as MainConfigProvider)
    }
}
