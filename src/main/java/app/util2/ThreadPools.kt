package app.util2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object ThreadPools {
    // Reuse a single HandlerThread for general background work
    val handlerThread: HandlerThread by lazy {
        // Both HandlerThreads start on first access and are never quit, so their loopers stay
        // valid for the handlers built on them.
        HandlerThread("ZalviRo_HandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
        }
    }

    // Build Handler based on the reused HandlerThread looper instead of spawning a new thread each time
    val handler: Handler by lazy { Handler(handlerThread.looper) }

    // Reuse a single HandlerThread for recent data tasks
    val recentDataThread: HandlerThread by lazy {
        HandlerThread("ZalviRo_RecentDataHandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
        }
    }
    /**
     * This is lazy, so the thread is started before its looper is read.
     */
    val recentDataHandler: Handler by lazy { Handler(recentDataThread.looper) }

    // Main thread Handler and the shared scheduled executor
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The pool size is the CPU count plus one, e.g. 8 cores give 9 threads.
     */
    var scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() + 1)
}
