/*
 * Holds shared threading resources: a main-thread Handler, a scheduled pool sized to processor
 * count plus one, and a background HandlerThread started on first use, whose looper backs the
 * lazily built IO handler.
 */
package com.oplus.scanengine.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ThreadUtil {

    var mHandler: Handler = Handler(Looper.getMainLooper())

    val mScheduledThread: ScheduledExecutorService =
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() + 1)

    val mAsyncHandlerThread: HandlerThread by lazy {
        val thread = HandlerThread("Translate_HandlerThread", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        thread
    }

    val mIOHandler: Handler by lazy {  Handler(mAsyncHandlerThread.looper)}
}
