/*
 * Turns a suspend block into a flow; each collect runs the block again with the wrapped collector
 * as receiver.
 */
package flow

/**
 * 接收一个挂起的代码块，该代码块将处理项目发射领域
 */
internal class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {

    /**
     * 执行传入的代码块
     */
    override suspend fun a(collector: FlowCollector<T>) {
        block(collector)
    }
}
