/*
 * Holds shared threading handles: a main-thread Handler, a scheduled thread pool, and two
 * background-priority HandlerThreads that are created and started lazily on first access, each
 * paired with a Handler bound to its looper.
 */
package app.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ThreadUtils {
    var mainHandler: Handler = Handler(Looper.getMainLooper())
        private set

    /**
     * Core pool size is the processor count plus one; on an 8-core device that gives 9 threads.
     */
    var scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(
        Runtime.getRuntime().availableProcessors() + 1
    )
        private set

    val handlerThread: HandlerThread by lazy {
        val thread = HandlerThread(
            "ZalviRo_HandlerThread",
            Process.THREAD_PRIORITY_BACKGROUND
        )
        thread.start()
        thread
    }

    val handler: Handler by lazy {
        // Reading handler first forces handlerThread to initialize and start, and looper waits
        // until that thread's looper is ready.
        Handler(handlerThread.looper)
    }

    val recentDataHandlerThread: HandlerThread by lazy {
        val thread = HandlerThread(
            "ZalviRo_RecentDataHandlerThread",
            Process.THREAD_PRIORITY_BACKGROUND
        )
        thread.start()
        thread
    }

    val recentDataHandler: Handler by lazy {
        Handler(recentDataHandlerThread.looper)
    }
}
