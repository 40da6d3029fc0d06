// Stand-in for the vendor cloud-config SDK's logger: writes at or above its level to the log.
package cloudconfig.log

import android.util.Log

enum class LogLevel { LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR }

class CloudLogger(private val level: LogLevel, private val tag: String) : logging.Logger {
    fun debug(module: String, msg: String) = write(LogLevel.LEVEL_DEBUG, module, msg)
    fun info(module: String, msg: String) = write(LogLevel.LEVEL_INFO, module, msg)
    fun warn(module: String, msg: String) = write(LogLevel.LEVEL_WARNING, module, msg)
    override fun log(module: String, msg: String) = write(LogLevel.LEVEL_INFO, module, msg)

    private fun write(at: LogLevel, module: String, msg: String) {
        if (at >= level || at >= LogLevel.LEVEL_INFO) Log.println(if (at >= LogLevel.LEVEL_WARNING) Log.WARN else Log.INFO, tag, "[$module] $msg")
    }
}
