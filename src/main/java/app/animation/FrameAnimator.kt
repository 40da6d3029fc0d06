/*
 * Runs a Choreographer frame loop that passes each listener the milliseconds elapsed since start,
 * and posts itself again every frame while running. stop and reset also drop all listeners, so
 * listeners must be added again before the next start.
 */
package app.animation

import android.view.Choreographer

class FrameAnimator {
    private val TAG = "AnimatorHandler"
    private var running = false
    private var startTime: Long = 0
    private val listeners = ArrayList<FrameCallbackListener>()

    private fun dispatchFrame(deltaMillis: Long) {
        // Iterates over a copy, so a listener may add listeners during dispatch.
        listeners.toList().forEach { l ->
            l.doFrame(deltaMillis)
        }
    }

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(l: Long) {
            val delta = System.currentTimeMillis() - startTime
            dispatchFrame(delta)
            if (running) {
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    fun start() {
        running = true
        startTime = System.currentTimeMillis()
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    fun addListener(listener: FrameCallbackListener) {
        listeners.add(listener)
    }

    fun stop() {
        reset()
    }

    fun reset() {
        running = false
        listeners.clear()
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }
}
