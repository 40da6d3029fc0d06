package app.animation2

class FloatProperty(
    param: AnimParam<Float>,
    update: UpdateListener
) : AnimatedProperty<Float>(param, update) {
    /**
     * A Float is returned as is, so no copy is needed.
     */
    override fun copyValue(): Float = value
}
