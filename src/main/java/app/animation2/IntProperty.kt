package app.animation2

class IntProperty(
    param: AnimParam<Int>,
    update: UpdateListener
) : AnimatedProperty<Int>(param, update) {
    /**
     * An Int is returned as is, so no copy is needed.
     */
    override fun copyValue(): Int = value
}
