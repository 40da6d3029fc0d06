/*
 * Exposes a read-only animated value, start and end callback hooks, and a copy of the value.
 */
package app.animation2

interface Animatable<out T> {
    val value: T
    fun setStartCallback(cb: () -> Unit)
    fun setEndCallback(cb: () -> Unit)
    fun copyValue(): T
}
