/*
 * Scales views with shared ValueAnimator objects. The animators are cached per view instance,
 * keyed by the view's identity hash code. animatePress and animateCancel both take the same cached
 * scale animator. Each first strips the listeners and cancels the current run, then sets its own
 * values, interpolator, duration and finish handler. A cancel animation can therefore take over a
 * running press animation, and the reverse, on the same view. Both return the configured animator
 * without starting it, so the caller must call start().
 */
package app.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.LruCache
import android.view.View
import android.view.animation.PathInterpolator
import app.util.Logger

object CommonAnimUtil {

    /**
     * LruCache counts each entry as 1 by default, so the value from cacheSize() is a maximum
     * number of cached animators, not a byte budget; getAnimator and getScaleAnimator each use
     * their own cache.
     */
    private val animatorCache = LruCache<String, ValueAnimator>(cacheSize().toInt())
    private val scaleAnimatorCache = LruCache<String, ValueAnimator>(cacheSize().toInt())

    private val pressInterpolator = PathInterpolator(0.4f, 0.0f, 0.6f, 1.0f)
    private val cancelInterpolator = PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f)

    /**
     * Divides the runtime's maximum heap by 1024 and then by 8; for example a 268435456-byte heap
     * gives 262144 and then 32768.
     */
    fun cacheSize(): Long {
        val maxMemory = Runtime.getRuntime().maxMemory()
        val maxMemory_1 = maxMemory  / 1024
        val cacheSize = maxMemory_1 / 8
        Logger.error("CommonAnimUtil", maxMemory.toString() + " --- " + maxMemory_1.toString() + "   " + cacheSize)
        return cacheSize
    }

    fun View.getAnimator(): ValueAnimator? {
        val identityKey = identityKeyOf(this)
        // Creates an animator the first time a view asks for one, so later calls for the same view
        // reuse that instance.
        if (animatorCache.get(identityKey) == null) {
            animatorCache.put(identityKey, ValueAnimator())
        }
        return animatorCache.get(identityKey)
    }

    fun View.getScaleAnimator(): ValueAnimator? {
        val identityKey = identityKeyOf(this)
        if (scaleAnimatorCache.get(identityKey) == null) {
            scaleAnimatorCache.put(identityKey, ValueAnimator())
        }
        return scaleAnimatorCache.get(identityKey)
    }

    /**
     * Uses System.identityHashCode, so two distinct objects that are equal by equals() still get
     * separate keys; a null argument yields the key of hash code 0.
     */
    fun identityKeyOf(obj: Any?): String = System.identityHashCode(obj).toString()

    /** cancel 动画：从当前 scale 恢复到 1.0，时长 340ms */
    fun View.animateCancel(): ValueAnimator {
        Logger.debug("CommonAnimUtil", "performCancelAnim")
        val animator = getScaleAnimator()!!
        // Listeners are removed before cancel() because cancel() fires onAnimationCancel, and the
        // previous handler (for example the press one, which forces scale 0.9) would otherwise
        // overwrite the scale this call is about to animate from.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
        // Starts from the current scaleX rather than a fixed value, so cancelling halfway through
        // a press at 0.95 animates 0.95 to 1.0 without a jump.
        animator.setFloatValues(this.scaleX, 1.0f)
        animator.addUpdateListener { valueAnimator ->
            onCancelAnimUpdate(this, valueAnimator)
        }
        // Snaps both axes to exactly 1.0 on end or external cancel and detaches itself, so a later
        // reuse of the shared animator does not fire this handler again.
        val onFinish: (Animator) -> Unit = {
            this.scaleX = 1.0f
            this.scaleY = 1.0f
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) = onFinish(animator)
            override fun onAnimationCancel(animator: Animator) = onFinish(animator)
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.interpolator = cancelInterpolator
        animator.duration = 340L
        // Returned unstarted; nothing moves until the caller calls start().
        return animator
    }

    private fun onCancelAnimUpdate(v: View, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        v.scaleX = value
        v.scaleY = value
    }

    /** press 动画：从 1.0 缩放到 0.9，时长 200ms */
    fun View.animatePress(): ValueAnimator {
        Logger.debug("CommonAnimUtil", "performPressAnim")
        val animator = getScaleAnimator()!!
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
        // Always starts at 1.0, even if the view is already scaled, so pressing a view that is
        // partly restored jumps to 1.0 first.
        animator.setFloatValues(1.0f, 0.9f)
        animator.addUpdateListener { valueAnimator ->
            onPressAnimUpdate(this, valueAnimator)
        }
        // On end or external cancel, forces the pressed scale of 0.9 and detaches, which leaves
        // the view shrunk until animateCancel runs.
        val onFinish: (Animator) -> Unit = {
            this.scaleX = 0.9f
            this.scaleY = 0.9f
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) = onFinish(animator)
            override fun onAnimationCancel(animator: Animator) = onFinish(animator)
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.interpolator = pressInterpolator
        animator.duration = 200L
        return animator
    }

    private fun onPressAnimUpdate(v: View, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        v.scaleX = value
        v.scaleY = value
    }
}
