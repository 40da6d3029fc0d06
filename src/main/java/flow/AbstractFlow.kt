/*
 * Wraps every collector in a SafeCollector bound to the caller's coroutine context before the
 * subclass's a emits into it.
 */
package flow

import internal.SafeCollector
import kotlin.coroutines.coroutineContext

internal abstract class AbstractFlow<T> : Flow<T> {

    /**
     * 收集
     *
     * 1. 创建收集器[SafeCollector]
     * 2. 调用 [a] 进行收集，结束后调用 [SafeCollector.releaseIntercepted]
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            a(safeCollector)
        } finally {
            // Runs even when a throws or is cancelled, so the wrapper is always released.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun a(collector: FlowCollector<T>)
}
