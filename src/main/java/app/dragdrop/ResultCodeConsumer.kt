/*
 * Default callback for updateOnlineInfoIfNeeded; it ignores the result code.
 */
package app.dragdrop

internal object ResultCodeConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
