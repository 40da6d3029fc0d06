/*
 * Declares a single callback, onFrame, with no arguments or result.
 */
package app.animation

interface FrameListener {
    fun onFrame()
}
