/*
 * Implements a small push-based stream that keeps its subscribers in a copy-on-write list.
 * emitNext and emitError push to each subscriber, and onSubscribe runs on every subscription to
 * connect that subscriber to its source. map, subscribeOn and observeOn each build a new
 * Observable whose onSubscribe subscribes to this one through a SafeSubscriber and forwards
 * values. Errors travel downstream only to subscribers that implement ErrorHandler. When the last
 * subscriber unsubscribes, or clearAll is called, onUnsubscribe runs, and for derived observables
 * that clears the upstream. subscribeNow makes a subscription that cancels itself after a value or
 * error arrives.
 */
package app.threading

import java.util.concurrent.CopyOnWriteArrayList

class Observable<T> private constructor(
        private val onSubscribe: OnSubscribe<T>,
        private val onUnsubscribe: (() -> Unit)?
) {
    /**
     * Copy-on-write, so emitNext and emitError iterate a snapshot and subscribers may unsubscribe
     * while delivery is under way.
     */
    private val subscribers: MutableList<DispatcherBoundSource<T>> = CopyOnWriteArrayList()

    companion object {
        fun <T> create(onSubscribe: OnSubscribe<T>, onUnsubscribe: (() -> Unit)?): Observable<T> {
            return Observable(onSubscribe, onUnsubscribe)
        }

        // Skips delivery when either the subscriber or the value is null, so null items never
        // reach onNext.
        internal fun <T> emitTo(subscriber: ((T) -> Unit)?, t: T?) {
            subscriber?.let {
                t ?: return
                it(t)
            }
        }
    }

    /**
     * Set once by observeOn on this source; a second observeOn call throws.
     */
    private var scheduler: TaskDispatchers? = null


    /**
     * Runs onUnsubscribe even when there were no subscribers to remove.
     */
    fun clearAll() {
        subscribers.clear()
        onUnsubscribe?.invoke()
    }

    fun emitNext(result: T): Boolean {
        subscribers.forEach {
            emitTo(it, result)
        }
        // Checked after delivery: if the only subscriber came from subscribeNow, it removes itself
        // on this value, so the result is false.
        return subscribers.isNotEmpty()
    }


    fun <R> map(transformer: (T) -> R): Observable<R> {
        val observable = create(object : OnSubscribe<R> {
            override fun subscribe(subscriber: ((R) -> Unit)) {
                // Errors go downstream only when the subscriber implements ErrorHandler; otherwise
                // they are dropped.
                var safeError: (Throwable) -> Unit = { if (subscriber is ErrorHandler) subscriber.onError(it) }
                subscribeWithError(
                        {
                            val transformed = transformer(it)
                            emitTo(subscriber, transformed)
                        },
                        safeError
                )
            }
        }, { clearAll() })
        // Copies this scheduler onto the derived observable, so a later observeOn on it is
        // rejected; the observable returned by observeOn is not kept.
        this.scheduler?.let {
            observable.observeOn(it)
        }
        return observable

    }

    fun emitError(e: Throwable) {
        subscribers.forEach { it.onError(e) }
    }

    fun subscribeWithError(onNext: (T) -> Unit, onError: ((Throwable) -> Unit)?): Subscription {
        val output = SafeSubscriber(onNext, onError)
        return subscribeInternal(output)
    }

    fun subscribeInternal(subscriber: DispatcherBoundSource<T>, isAsync: Boolean = false): Subscription {
        // A duplicate subscriber is not added twice, but onSubscribe still runs again for it.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber)
        try {
            onSubscribe.subscribe(subscriber)
        } catch (e: Exception) {
            // Any Exception from onSubscribe goes to every current subscriber, not only the one
            // being added.
            emitError(e)
        }

        val subscription = object : Subscription {
            override fun unsubscribe() {
                synchronized(subscribers) {
                    if (subscribers.indexOf(subscriber) >= 0) {
                        subscribers.remove(subscriber)
                    }
                }
                // The emptiness check covers all subscribers, so onUnsubscribe runs only when the
                // last one leaves.
                if (subscribers.isEmpty() && this@Observable.onUnsubscribe != null) {
                    onUnsubscribe.invoke()
                }
            }
        }
        if (isAsync) {
            // disposable is attached only after onSubscribe has run, so values emitted
            // synchronously during subscribe do not end the subscription. A subscriber that is not
            // a SafeSubscriber is removed at once.
            if (subscriber is SafeSubscriber<T>) {
                subscriber.disposable = subscription
            } else {
                subscription.unsubscribe()
            }
        }
        return subscription
    }

    fun subscribeOn(targetDispatcher: TaskDispatchers): Observable<T> {
        val observable = create(object : OnSubscribe<T> {
            override fun subscribe(subscriber: ((T) -> Unit)) {
                var safeError: (Throwable) -> Unit = { if (subscriber is ErrorHandler) subscriber.onError(it) }
                subscribeWithError({
                    // Subscribing still happens on the caller's thread; only each value is handed
                    // to the target dispatcher.
                    targetDispatcher.getDispatcher().dispatch { emitTo(subscriber, it) }
                }, safeError)
            }
        }, { clearAll() })
        this.scheduler?.let {
            observable.observeOn(it)
        }
        return observable
    }

    fun observeOn(targetDispatcher: TaskDispatchers): Observable<T> {
        if (this.scheduler != null) {
            throw IllegalArgumentException("you already had set target scheduler for subscriber!!")
        }
        // The scheduler is stored on this source, and the returned observable reads it each time a
        // value arrives.
        scheduler = targetDispatcher
        return create(object : OnSubscribe<T> {
            override fun subscribe(subscriber: ((T) -> Unit)) {

                var safeError: (Throwable) -> Unit = { if (subscriber is ErrorHandler) subscriber.onError(it) }
                subscribeWithError({ scheduler!!.getDispatcher().dispatch { emitTo(subscriber, it) } }, safeError)
            }
        }, { clearAll() })
    }

    fun subscribeNow(onNext: (T) -> Unit, onError: ((Throwable) -> Unit)?): Subscription {
        val output = SafeSubscriber(onNext, onError)
        return subscribeInternal(output, true)
    }

}
