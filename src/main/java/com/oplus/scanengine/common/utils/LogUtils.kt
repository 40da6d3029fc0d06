package com.oplus.scanengine.common.utils

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * 日志打印工具类
 */
class LogUtils {
    /**
     * All switches are process-wide. Levels use Android Log priorities, so a call prints only when
     * sLevel is at or below its own priority.
     */
    companion object {
        /**
         * Prefixed to every tag, so tag "Scanner" is logged as "QBarScanEngine.Scanner".
         */
        private const val HEAD = "QBarScanEngine."
        private var sLevel = 0
        private var sDebugThread = false
        private var sDebugPrivateLog = false
        var sDebugToast = false

        // 当前是否为调试模式
        var isDebuggable = true

        /**
         * isDebuggable starts true, so logging is at VERBOSE with thread names from first use
         * until oppoRefreshLogSwitch runs.
         */
        init {
            init()
        }

        /**
         * Reads a boolean system property through reflection. It returns false when the property
         * is unset, the lookup throws or invoke returns null. The error tag text is the same for
         * any key.
         */
        private fun getPropValue(key: String): Boolean {
            var result = false
            try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getBoolean = systemProperties.getDeclaredMethod(
                    "getBoolean",
                    String::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // getBoolean is static, so the receiver is null.
                getBoolean.invoke(null, key, false)?.let {
                    result = it as Boolean
                }
            } catch (e: Exception) {
                Log.e(HEAD, "isAssertPanic(): ", e)
            }
            return result
        }

        /**
         * Only derives the switches from isDebuggable. It must run again after every change of
         * that flag, or sLevel keeps the old value.
         */
        private fun init() {
            if (isDebuggable) {
                sLevel = Log.VERBOSE
                sDebugThread = true
                sDebugPrivateLog = true
            } else {
                // At INFO, v and d print nothing, while i, w and e still print.
                sLevel = Log.INFO
                sDebugThread = false
                sDebugPrivateLog = false
            }
        }

        private fun isAssertPanicLog(): Boolean {
            return getPropValue("persist.sys.assert.panic")
        }

        // 刷新日志开关
        internal fun oppoRefreshLogSwitch() {
            // 更新isDebuggable属性
            isDebuggable = isAssertPanicLog()
            // 打印此时的isDebuggable值
            Log.w("LogUtils", "oppoRefreshLogSwitch sDebuggable : $isDebuggable")
            // Re-derives sLevel and the thread and private switches from the value just read.
            init()
        }

        // 注册日志开关观察者
        fun registerLogSwitchObserver(context: Context) {
            // 创建一个Handler对象用于观察日志开关的变化
            val observerHandler = Handler()

            // 创建一个内部类来处理日志开关的变化
            val logSwitchObserver = object : ContentObserver(observerHandler) {
                // The setting is only a trigger. The new state comes from the system property, not
                // from the setting's value.
                override fun onChange(selfChange: Boolean) {
                    // 当日志开关发生变化时，调用刷新日志开关的方法
                    oppoRefreshLogSwitch()
                }
            }

            // 注册ContentObserver以监听日志开关的变化
            context.contentResolver.registerContentObserver(
                // 在系统设置中获取日志开关的Uri
                Settings.System.getUriFor("log_switch_type"),
                // 这个参数表示是否要监听子项的变化
                true,
                logSwitchObserver
            )
        }

        /**
         * Formats the given JSON string into a more readable, indented format.
         *
         * @param json The JSON string to be formatted.
         * @return The formatted JSON string, or the original string if it's not a valid JSON.
         */
        fun formatJson(json: String): String {
            // Only input starting exactly with "{" or "[" is parsed, so leading whitespace or a
            // parse failure returns the input unchanged. Output is indented by 4 spaces.
            var formattedJson = json
            try {
                if (json.startsWith("{")) {
                    formattedJson = JSONObject(json).toString(4)
                } else if (json.startsWith("[")) {
                    formattedJson = JSONArray(json).toString(4)
                }
            } catch (e: Exception) {
                // Do nothing, leave the original JSON string unchanged
            }
            return formattedJson
        }

        /**
         * Print verbose log.
         *
         * @param message Message to be printed.
         */
        fun v(tag: String, message: String) {
            if (sLevel <= Log.VERBOSE) {
                if (sDebugThread) {
                    // The thread name goes before the text, e.g. "(main)decode done".
                    Log.v(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    Log.v(HEAD + tag, message)
                }
            }
        }

        /**
         * Print debug log.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         */
        fun d(tag: String, message: String?) {
            if (sLevel <= Log.DEBUG) {
                // With the thread prefix a null message prints as "(main)null". Without it, a null
                // message is dropped. w and e behave the same way.
                if (sDebugThread) {
                    Log.d(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    if (message != null) {
                        Log.d(HEAD + tag, message)
                    }
                }
            }
        }

        /**
         * Print debug log only when debuggable.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         */
        fun debug(tag: String, message: String) {
            // Checks isDebuggable itself rather than sLevel, so it follows a direct write to the
            // public flag even before init re-derives the level.
            if (isDebuggable) {
                if (sDebugThread) {
                    Log.d(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    Log.d(HEAD + tag, message)
                }
            }
        }

        /**
         * Print debug log with throwable.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         * @param throwable Throwable caught.
         */
        fun d(tag: String, message: String, throwable: Throwable) {
            if (sLevel <= Log.DEBUG) {
                if (sDebugThread) {
                    Log.d(HEAD + tag, "(" + Thread.currentThread().name + ")" + message, throwable)
                } else {
                    Log.d(HEAD + tag, message, throwable)
                }
            }
        }

        /**
         * Print info log.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         */
        fun i(tag: String, message: String) {
            if (sLevel <= Log.INFO) {
                if (sDebugThread) {
                    Log.i(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    Log.i(HEAD + tag, message)
                }
            }
        }

        /**
         * Print warning log.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         */
        fun w(tag: String, message: String?) {
            if (sLevel <= Log.WARN) {
                if (sDebugThread) {
                    Log.w(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    if (message != null) {
                        Log.w(HEAD + tag, message)
                    }
                }
            }
        }

        /**
         * Print error log.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         */
        fun e(tag: String, message: String?) {
            if (sLevel <= Log.ERROR) {
                if (sDebugThread) {
                    Log.e(HEAD + tag, "(" + Thread.currentThread().name + ")" + message)
                } else {
                    if (message != null) {
                        Log.e(HEAD + tag, message)
                    }
                }
            }
        }

        /**
         * Print error log with throwable.
         *
         * @param tag Log tag.
         * @param message Message to be printed.
         * @param tr Throwable caught.
         */
        fun e(tag: String, message: String, tr: Throwable) {
            if (sLevel <= Log.ERROR) {
                if (sDebugThread) {
                    Log.e(HEAD + tag, "(" + Thread.currentThread().name + ")" + message, tr)
                } else {
                    Log.e(HEAD + tag, message, tr)
                }
            }
        }
    }
}
