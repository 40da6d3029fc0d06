/*
 * Starts and stops the detector lifecycle by calling static methods on a class looked up by name
 * at runtime, with no compile-time reference to it. Both init and destroy go through
 * reflectModule, which finds public methods by name and invokes one only when exactly one matches,
 * logging instead of throwing when the class is missing, the method is absent or ambiguous, or the
 * call fails.
 */
package com.oplus.scanengine.common

import com.oplus.scanengine.common.utils.LogUtils
import java.lang.reflect.InvocationTargetException

object ScanEngineClient {
    private const val TAG = "ScanEngineClient"

    private fun reflectModule(
            className: String,
            methodName: String,
            vararg params: Any?
    ) {
        try {
            Class.forName(className).methods.filter {
                it.name == methodName
            }.apply {
                // Invoking with a null receiver only works for static methods; with zero or
                // several matches singleOrNull returns null, so nothing is called.
                singleOrNull()?.let { method ->
                    method.invoke(null, *params)
                }
                if (isNullOrEmpty()) {
                    LogUtils.w(TAG, "$methodName method doesn't exist.")
                } else if (size > 1) {
                    LogUtils.w(TAG, "multiple $methodName methods.")
                }
            }
        } catch (e: ClassNotFoundException) {
            LogUtils.e(TAG, "class not found: $className", e)
        } catch (e: InvocationTargetException) {
            LogUtils.e(TAG, "init(parserClass=$className) failed: ", e)
        } catch (e: Exception) {
            LogUtils.w(TAG, "reflect method($methodName) failed: ", e)
        }
    }

    fun destroy() {
        LogUtils.d(TAG, "init()")
        reflectModule("com.oplus.scanengine.detector.DetectLifecycle", "destroy")
    }

    fun init() {
        LogUtils.d(TAG, "init()")
        reflectModule("com.oplus.scanengine.detector.DetectLifecycle", "init")
    }
}
