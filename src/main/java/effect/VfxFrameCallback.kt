/*
 * Drives a GlowEffect once per frame and reposts itself only while the effect is still animating.
 */
package effect

import android.view.Choreographer

internal class VfxFrameCallback(
    private val owner: GlowEffect
) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        owner.update(frameTimeNanos)
        if (owner.isAnimating) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
}
