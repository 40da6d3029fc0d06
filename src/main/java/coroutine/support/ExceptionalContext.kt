package coroutine.support

import kotlin.coroutines.CoroutineContext

/**
 * Context that keeps a failure cause and delegates every operation to the wrapped context.
 */
internal class ExceptionalContext(
    @JvmField val cause: Throwable,
    @JvmField val context: CoroutineContext
) : CoroutineContext {
    /**
     * Fold, get, minusKey and plus all go to the wrapped context, so the stored cause is never
     * seen as a context element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        val result = context.fold(initial, operation)
        return result
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = context[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = context.minusKey(key)

    /**
     * The result is built from the wrapped context alone, so the cause is not carried into it.
     */
    override fun plus(other: CoroutineContext): CoroutineContext = context.plus(other)
}
