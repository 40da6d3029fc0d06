package flow

/**
 * Creates a flow from the given suspendable [block].
 */
fun <T> flow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = BlockFlow(block)
