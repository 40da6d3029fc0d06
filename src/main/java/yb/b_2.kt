package yb

/**
 * Class check used by the casting extension a, which throws on mismatch.
 */
interface b_2<T> : d_2 {
    /** Name used in cast error messages. */
    fun a(): String

    /** Whether [value] is an instance of this class. */
    fun b(value: Any?): Boolean

    fun c(): String
}
