@file:JvmName("c_2")

package yb

/**
 * Casts [value] to [T].
 *
 * @throws ClassCastException if the value is not an instance of this class.
 */
fun <T : Any> b_2<T>.a(value: Any?): T {
    if (!b(value)) {
        throw ClassCastException("Value cannot be cast to " + a())
    }

    // Generic T cannot be checked here at runtime; b above is the only guard.
    @Suppress("UNCHECKED_CAST")
    return value as T
}
