/*
 * Wraps an onNext callback and an optional onError callback as a subscriber. Once disposable is
 * set, each value or error is delivered first and then the subscription is cancelled.
 */
package app.threading

class SafeSubscriber<T>(
        private val onNext: ((T) -> Unit),
        private val onError: ((Throwable) -> Unit)?,
): DispatcherBoundSource<T> {
    internal var disposable: Subscription? = null
    fun emitValue(data: T) {
        onNext.invoke(data)
        disposable?.unsubscribe()
    }

    override fun invoke(value: T) = emitValue(value)

    override fun onError(throwable: Throwable) {
        onError?.invoke(throwable)
        disposable?.unsubscribe()

    }
}
