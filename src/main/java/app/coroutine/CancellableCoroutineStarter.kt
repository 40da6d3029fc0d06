@file:JvmName("CancellableCoroutineStarter")
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/*
 * Starts [block] through its interceptor. A failure while starting is passed to [completion].
 */
fun startCoroutineCancellable(block: Continuation<Unit>, completion: Continuation<*>) {
    // Creating the intercepted continuation and dispatching it both sit inside the try, so a
    // failure from the dispatcher also reaches completion.
    try {
        block.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}

/*
 * Resumes this continuation with the failure [exception] and then rethrows it.
 */
fun Continuation<*>.resumeWithFailure(exception: Throwable) {
    resumeWith(Result.failure(exception))
    // Completion is resumed first so it is never left waiting, and the rethrow means the caller
    // still sees the same exception.
    throw exception
}

/*
 * Creates a coroutine from this block with [receiver] and starts it through its interceptor,
 * passing [onCancellation] along. A failure while starting is passed to [completion].
 */
fun <R, T> (suspend (R) -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Creation happens inside the try as well, so a failure while building the coroutine is
        // also passed to completion.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}
