package app.threading

/**
 * A consumer of T values that also hears the errors of the stream it is subscribed to.
 */
interface DispatcherBoundSource<T> : (T) -> Unit, ErrorHandler {

}
