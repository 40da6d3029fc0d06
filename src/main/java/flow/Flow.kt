/*
 * A stream of values consumed by calling collect with a collector.
 */
package flow

interface Flow<out T> {
    /**
     * 收集
     */
    suspend fun collect(collector: FlowCollector<@UnsafeVariance T>)
}
