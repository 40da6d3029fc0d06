package yb

/**
 * One value per key of type T, read through get.
 */
interface h_2<T, V> : i_2<V>, rb.l_2<T, V> {
    /** The value for [key]. */
    fun get(key: T): V
}
