// Stand-ins for the vendor cloud-config SDK's helpers: its logger hook and process checks.
package app.util

import android.content.Context
import android.os.Looper
import cloudconfig.log.CloudLogger

object AppLogger {
    private var logger: CloudLogger? = null

    fun setLogger(logger: CloudLogger) {
        this.logger = logger
    }

    fun info(tag: String, msg: String) {
        logger?.info(tag, msg) ?: android.util.Log.i(tag, msg)
    }
}

object ProcessUtils {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    fun getAppContext(context: Context): Context? = context.applicationContext
}
