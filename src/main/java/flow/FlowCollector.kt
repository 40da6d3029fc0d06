package flow

/**
 * 在流中发送值
 */
interface FlowCollector<in T> {
    /**
     * 收集给定的值
     */
    suspend fun emit(value: T)
}
