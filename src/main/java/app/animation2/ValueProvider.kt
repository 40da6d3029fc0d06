package app.animation2

import app.animation.AnimTarget

/**
 * Supplies a value, or null, for a target, a property name and an index.
 */
interface ValueProvider {
    fun provide(target: AnimTarget, name: String, index: Int): Any?
}
