// Stand-in for the vendor visual-effect SDK's glow view. The effect file (glow_effect.coz) is a
// plain placeholder and no shader runs here: the view draws a soft glow band along its bottom
// edge, and a named animation "plays" for ANIMATION_MS, after which its listeners hear its end.
package effect

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GlowEffectOptions(val useFbo: Boolean)

open class GlowEffect(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    class Animation(val name: String) {
        internal var playing = false
        fun isPlay() = playing
    }

    val animators = LinkedHashMap<String, Animation>()
    private val endListeners = HashMap<String, MutableList<() -> Unit>>()
    private val values = HashMap<String, Array<Float>>()
    private var fps = 60
    private var effectBytes = 0
    private val paint = Paint()

    val isAnimating: Boolean get() = animators.values.any { it.playing }

    fun setFPS(fps: Int) {
        this.fps = fps
    }

    /** Reads the effect file from the assets; a missing file throws as the SDK does. */
    fun loadEffect(asset: String, autoPlay: Boolean, loop: Boolean, options: GlowEffectOptions) {
        effectBytes = context.assets.open(asset).use { it.readBytes().size }
    }

    fun startAnimation(name: String) = play(name, null)

    fun playAnimation(name: String, loop: Boolean, onEnd: () -> Unit) = play(name, onEnd)

    fun addAnimationListener(name: String, listener: () -> Unit) {
        endListeners.getOrPut(name) { mutableListOf() }.add(listener)
    }

    fun setAnimationValue(name: String, value: Array<Float>) {
        values[name] = value
        invalidate()
    }

    fun resetAnimations() {
        animators.values.forEach { it.playing = false }
        endListeners.clear()
    }

    fun update(frameTimeNanos: Long) = invalidate()

    /** Back to the start of every animation, as loaded. */
    fun reset() = resetAnimations()

    fun resume() = invalidate()

    fun release() {
        resetAnimations()
        animators.clear()
    }

    private fun play(name: String, onEnd: (() -> Unit)?) {
        val animation = animators.getOrPut(name) { Animation(name) }
        animation.playing = true
        invalidate()
        postDelayed({
            animation.playing = false
            endListeners.remove(name)?.forEach { it() }
            onEnd?.invoke()
        }, ANIMATION_MS)
    }

    override fun onDraw(canvas: Canvas) {
        val band = height / 6f
        val alpha = values["_HaloAlpha"]?.firstOrNull() ?: 1f
        paint.shader = LinearGradient(0f, height - band, 0f, height.toFloat(), 0x003D8BFF, 0xCC3D8BFF.toInt(), Shader.TileMode.CLAMP)
        paint.alpha = (alpha * 255).toInt()
        canvas.drawRect(0f, height - band, width.toFloat(), height.toFloat(), paint)
    }

    companion object {
        const val ANIMATION_MS = 600L
    }
}
