/*
 * Connects a newly subscribed emitter to its source of values.
 */
package app.threading

interface OnSubscribe<T> {
    fun subscribe(emitter: ((T) -> Unit))
}
