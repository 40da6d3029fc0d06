/*
 * Detection lifecycle hooks whose init and destroy calls only write a debug log.
 */
package com.oplus.scanengine.detector

import com.oplus.scanengine.common.utils.LogUtils

object DetectLifecycle {

    private const val TAG = "DetectLifecycle"
    fun init() {
        LogUtils.d(TAG, "init()")
    }

    fun destroy() {
        LogUtils.d(TAG, "destroy()")
    }
}
