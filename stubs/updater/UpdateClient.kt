// Stand-in for the vendor self-update SDK: no update service is reachable, so a check reports
// that no update is available (result 0, no newer version, no pop-up).
package updater

import android.content.Context

open class UpdateCheckCallback {
    open fun onCheckResult(result: Int, updateVersion: Int, popResult: Boolean) {}
}

class UpdateClient private constructor(private val callback: UpdateCheckCallback?) {
    class Builder(private val context: Context) {
        private var callback: UpdateCheckCallback? = null
        fun setMode(mode: Int) = this
        fun setCallback(callback: UpdateCheckCallback?) = apply { this.callback = callback }
        fun build() = UpdateClient(callback)
    }

    fun isSupported(): Boolean = true

    fun checkUpdate() {
        callback?.onCheckResult(0, 0, false)
    }
}
