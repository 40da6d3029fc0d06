package yb

/**
 * Holds one current value, unlike h_2, which looks values up by key.
 */
interface g_2<V> : i_2<V>, rb.a_2<V> {
    /** The current value. */
    fun get(): V
}
