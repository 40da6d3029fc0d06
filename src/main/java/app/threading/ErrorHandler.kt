/*
 * Receives errors that a stream forwards to subscribers implementing it.
 */
package app.threading

interface ErrorHandler {
    fun onError(throwable: Throwable)
}
