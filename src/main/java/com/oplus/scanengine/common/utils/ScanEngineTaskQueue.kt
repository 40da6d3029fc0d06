/*
 * Runs submitted runnables one at a time, in order, on a single background HandlerThread that
 * starts when the object is first used.
 */
package com.oplus.scanengine.common.utils

import android.os.Handler
import android.os.HandlerThread

object ScanEngineTaskQueue {
    internal val mScanEngineThread = HandlerThread("ScanEngine-SDK-Thread").apply {
        start()
    }

    private val mScanEngineHandler: Handler by lazy {
        Handler(mScanEngineThread.looper)
    }


    /**
     * 添加任务
     */
    fun addTask(runnable: Runnable) {
        mScanEngineHandler.post(runnable)
    }

    /**
     * 清空队列后添加任务
     */
    fun addTaskAfterClear(runnable: Runnable) {
        // Drops every pending runnable and message first. A task that is already running is not
        // stopped.
        mScanEngineHandler.removeCallbacksAndMessages(null)
        mScanEngineHandler.post(runnable)
    }
}
