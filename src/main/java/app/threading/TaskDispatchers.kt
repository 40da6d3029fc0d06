/*
 * Sends Runnable work either to the Android main thread or to one shared fixed pool of five
 * threads, through the small Dispatcher interface. An instance built with useMainThread returns
 * its single lazily created MainDispatcher. Any other instance wraps the companion's ioExecutor in
 * a new IoDispatcher on each getDispatcher call, so all background work shares one pool.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TaskDispatchers(
    private val useMainThread : Boolean = false
) {
    private val mainDispatcherLazy : Lazy<MainDispatcher> = lazy { MainDispatcher() }

    fun getDispatcher(): Dispatcher {
        return if (useMainThread) {
            getMainDispatcher()
        } else {
            IoDispatcher(ioExecutor)
        }
    }

    fun getMainDispatcher(): MainDispatcher {
        return mainDispatcherLazy.value
    }

    interface Dispatcher {
        fun dispatch(action: Runnable)
    }

    class MainDispatcher : Dispatcher {

        private val handler = Handler(Looper.getMainLooper())
        override fun dispatch(action: Runnable) {
            // On the main looper the action runs inline and finishes before dispatch returns. From
            // any other thread it is posted to run later.
            if (Looper.myLooper() == Looper.getMainLooper()){
                action.run()
            } else {
                handler.post(MainDispatcherRunnable(action))
            }
        }
    }

    private class MainDispatcherRunnable(private val action: Runnable): Runnable {
        override fun run() {
            action.run()
        }
    }

    class IoDispatcher(private val executor: Executor) : Dispatcher {
        override fun dispatch(action: Runnable) {
            executor.execute(action)
        }
    }

    companion object {
        private val ioInstance = TaskDispatchers()
        val mainInstance = TaskDispatchers(true)

        /**
         * getDispatcher and execute read this each time, so replacing it redirects later work, but
         * not IoDispatchers already built.
         */
        var ioExecutor : ExecutorService = Executors.newFixedThreadPool(5)

        @JvmStatic
        fun getInstance(): TaskDispatchers {
            return ioInstance
        }

        fun execute(task: Runnable) {
            ioExecutor.execute(task)
        }
    }
}
