package app.animation2

/**
 * Callback contract that passes any number of nullable arguments to a single invoke.
 */
interface Notifier {
    fun invoke(vararg args: Any?)
}
