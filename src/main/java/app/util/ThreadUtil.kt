/*
 * Routes lambdas between the main looper's handler and a shared scheduled executor, choosing
 * inline or queued execution by checking whether the caller is on the main looper.
 */
package app.util

import android.os.Looper
import java.util.concurrent.TimeUnit

object ThreadUtil {
    /**
     * 在工作线程中异步执行
     *
     * @param runnable 执行的任务
     * @param delay 延迟执行时间，单位：毫秒
     */
    @JvmStatic
    fun runBackground(delay: Long = 0, runnable: () -> Unit) {
        // A zero or negative delay queues the task for the next free executor thread; a positive
        // delay is read as milliseconds.
        if (delay > 0) {
            ThreadUtils.scheduledExecutor.schedule(Runnable { runnable() }, delay, TimeUnit.MILLISECONDS)
        } else {
            ThreadUtils.scheduledExecutor.execute { runnable() }
        }
    }

    /**
     * 在当前线程执行任务（如果在主线程则切到后台线程执行，如果已在后台线程则直接执行）
     *
     * @param runnable 执行的任务
     */
    @JvmStatic
    fun runOffMain(runnable: () -> Unit) {
        // A thread without a looper gets null from myLooper, so it counts as off-main and runs the
        // task inline and synchronously.
        val isOnMainLooper = (Looper.getMainLooper() == Looper.myLooper())
        if (isOnMainLooper) {
            runBackground(runnable = runnable)
        } else {
            runnable()
        }
    }

    /**
     * 安全地执行任务，捕获并记录任何异常
     *
     * @param runnable 要执行的任务
     */
    @JvmStatic
    fun runSafely(runnable: () -> Unit) {
        try {
            // Any Throwable, Errors included, is swallowed here; only its message, which may be
            // null, is logged.
            runnable()
        } catch (e: Throwable) {
            Logger.d("ThreadUtil", e.message)
        }
    }

    /**
     * 在主线程中异步执行
     *
     * @param delay 延迟执行时间，单位：毫秒
     * @param runnable 执行的任务
     */
    @JvmStatic
    fun postOnMain(delay: Long = 0, runnable: () -> Unit) {
        if (delay > 0) {
            ThreadUtils.mainHandler.postDelayed({ runnable() }, delay)
        } else {
            // Even with no delay the task runs later, after the current main-thread message, and
            // never inline.
            ThreadUtils.mainHandler.post { runnable() }
        }
    }

    /**
     * 如果在主线程则执行，否则 Post 到主线程执行
     *
     * @param runnable 执行的任务
     * */
    @JvmStatic
    fun runOnMainOrPost(runnable: () -> Unit) {
        val isOnMainLooper = (Looper.getMainLooper() == Looper.myLooper())
        // On the main thread the task finishes before this call returns; on any other thread it is
        // only queued.
        if (isOnMainLooper) {
            runnable()
        } else {
            ThreadUtils.mainHandler.post { runnable() }
        }
    }
}
