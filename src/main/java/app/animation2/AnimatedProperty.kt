/*
 * Base for typed animated properties. The value starts at the param's default. updateValue stores
 * a new value and reports it to the listener under the param name.
 */
package app.animation2

abstract class AnimatedProperty<T : Any>(
    val param: AnimParam<T>,
    val update: UpdateListener
) : Animatable<T> {

    var startCallback: (() -> Unit)? = null
    var endCallback: (() -> Unit)? = null

    override var value: T = param.defaultValue

    override fun setStartCallback(cb: () -> Unit) {
        startCallback = cb
    }
    override fun setEndCallback(cb: () -> Unit) {
        endCallback = cb
    }

    open fun updateValue(newValue: T) {
        // An equal value sends no notification. For arrays, != compares references.
        if (value != newValue) {
            value = newValue
            update.onValueChanged(param.name, newValue)
        }
    }
}
