package app.animation2

class FloatArrayProperty(
    param: AnimParam<FloatArray>,
    update: UpdateListener
) : AnimatedProperty<FloatArray>(param, update) {
    /**
     * Returns a new array, so changes to the copy leave value untouched.
     */
    override fun copyValue(): FloatArray = value.copyOf()
}
