@file:JvmName("UndispatchedCoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [block] with [receiver] directly on the current thread, with the thread context of
 * [completion] installed while it runs.
 */
fun <R, T> startCoroutineUndispatched(
    block: suspend (R) -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // The returned continuation may wrap completion, so every resume below must go through
    // actualCompletion.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Completion's thread-context elements are installed on the current thread. The finally
        // restores the old values even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension fails completion here. The return keeps
        // it from being resumed a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block resumes completion itself later, so resuming here would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] with [receiver] directly in this scope coroutine and returns its result, or
 * [COROUTINE_SUSPENDED] when it suspends or still waits for children.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend (R) -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes a failed state, so it passes through makeCompletingOnce like
        // a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The scope completes only after its children do, so the caller suspends until then.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is rethrown directly to the caller.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
