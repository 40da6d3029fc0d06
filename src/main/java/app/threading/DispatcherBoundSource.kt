package app.threading

/**
 * Pairs a consumer of non-null T values with a Dispatcher that decides where work runs.
 */
interface DispatcherBoundSource<T: Any> : (T) -> Unit, TaskDispatchers.Dispatcher {

}
