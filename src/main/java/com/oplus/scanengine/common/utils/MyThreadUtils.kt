/*
 * Top-level helpers that post work to the handlers and the scheduled executor held by ThreadUtil,
 * either delayed or at once, and remove queued runnables again.
 */
package com.oplus.scanengine.common.utils

import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Returns true only when called on the main looper's thread; it never throws.
 */
fun assertUIThread() = Looper.myLooper() == Looper.getMainLooper()

fun ui(delay: Long = 0L, task: () -> Unit) {
    if (delay > 0) {
        ThreadUtil.mHandler.postDelayed({ task() }, delay)
    } else {
        ThreadUtil.mHandler.post { task() }
    }
}

fun getWorkLoop(): Looper {
    return ThreadUtil.mAsyncHandlerThread.looper
}

fun idleUI(runnable: Runnable, delay: Long) {
    ThreadUtil.mHandler.postDelayed(runnable, delay)
}

fun removeUI(runnable: Runnable) {
    ThreadUtil.mHandler.removeCallbacks(runnable)
}


fun io(delay: Long = 0L, task: () -> Unit) {
    if (delay > 0) {
        ThreadUtil.mScheduledThread.schedule({ task() }, delay, TimeUnit.MILLISECONDS)
    } else {
        ThreadUtil.mScheduledThread.execute { task() }
    }
}

fun idleIO(runnable: Runnable, delay: Long) {
    ThreadUtil.mIOHandler.postDelayed(runnable, delay)
}

fun removeIO(runnable: Runnable) {
    ThreadUtil.mIOHandler.removeCallbacks(runnable)
}

/**
 * On the main thread the task goes to io with its delay. On any other thread it runs at once and
 * synchronously, so the delay is not applied.
 */
fun runNotUi(delay: Long = 0L, task: () -> Unit) {
    if (assertUIThread()) {
        io(delay, task)
    } else {
        task()
    }
}
