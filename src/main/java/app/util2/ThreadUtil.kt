package app.util2

import android.os.Looper
import java.util.concurrent.TimeUnit

private const val TAG = "ThreadUtil"

/**
 * Execute tasks in background threads
 * @param time Delay time
 * @param runnable Task of Runnable type
 */
fun runInBackground(time: Long = 0, runnable: () -> Unit) {
    // A zero or negative delay runs at once on the pool. A positive delay is in milliseconds, e.g.
    // 500 runs about half a second later.
    if (time > 0) {
        ThreadPools.scheduledExecutor.schedule(runnable, time, TimeUnit.MILLISECONDS)
    } else {
        ThreadPools.scheduledExecutor.execute(runnable)
    }
}

/**
 * Keep the task off the main thread: when called on the main thread the task goes to the
 * background pool, otherwise it runs directly on the calling thread.
 * @param runnable Task of Runnable type
 */
fun runOffMainThread(runnable: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        runInBackground { runnable() }
    } else {
        runnable()
    }
}

/**
 * If task execution fails, exception can be caught to avoid the whole scheme crashing directly.
 * Please use this with caution, ensure non-essential functions will not be killed by tasks.
 * @param runnable Task of Runnable type
 */
fun runSafely(runnable: () -> Unit) {
    try {
        runnable()
    } catch (e: Throwable) {
        PortalLog.error(TAG, e.message)
    }
}

/**
 * Post Runnable delayed to main thread
 * @param time Delay time
 * @param runnable Task of Runnable type
 */
fun postToMainThread(time: Long = 0, runnable: () -> Unit) {
    // Even with no delay the task is posted, so it runs after the caller returns and never inline.
    if (time > 0) {
        ThreadPools.mainHandler.postDelayed(runnable, time)
    } else {
        ThreadPools.mainHandler.post(runnable)
    }
}

/**
 * Execute runnable on main thread if current is main thread, otherwise post to main handler
 */
fun runOnMainThreadOrPost(runnable: () -> Unit) {
    // On the main thread the task runs inline and has finished before this returns.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        runnable()
    } else {
        ThreadPools.mainHandler.post(runnable)
    }
}

/** The thread helpers above as one object, under the names its callers use. */
object ThreadUtil {
    @JvmStatic
    fun run(task: () -> Unit) = runOffMainThread(task)

    @JvmStatic
    fun post(task: () -> Unit) = postToMainThread(0, task)

    @JvmStatic
    fun runInBackground(delay: Long = 0, task: () -> Unit) = app.util2.runInBackground(delay, task)

    @JvmStatic
    fun postDelayedBackground(delay: Long = 0, task: () -> Unit) = app.util2.runInBackground(delay, task)

    @JvmStatic
    fun postDelayedMain(delay: Long = 0, task: () -> Unit) = app.util2.postToMainThread(delay, task)

    @JvmStatic
    fun postToMainThread(delay: Long = 0, task: () -> Unit) = app.util2.postToMainThread(delay, task)

    @JvmStatic
    fun runOnMainDelayed(delay: Long = 0, task: () -> Unit) = app.util2.postToMainThread(delay, task)

    @JvmStatic
    fun runInBackgroundDelayed(delay: Long = 0, task: () -> Unit) = app.util2.runInBackground(delay, task)

    @JvmStatic
    fun runOnMainThreadOrPost(task: () -> Unit) = app.util2.runOnMainThreadOrPost(task)

    @JvmStatic
    fun runSafely(task: () -> Unit) = app.util2.runSafely(task)
}

/** The main thread's handler, as its callers name it. */
object AppExecutors {
    @JvmStatic
    val mainHandler get() = ThreadPools.mainHandler
}
