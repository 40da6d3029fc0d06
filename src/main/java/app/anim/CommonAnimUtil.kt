/*
 * Scales a view down to 0.9 on press and back to 1 on cancel, driving each view with one
 * ValueAnimator held in an LRU cache keyed by the view's identity hash. Both builders reuse the
 * same shared animator, so each first strips old listeners and cancels any run before setting
 * values, interpolator and duration; the returned animator is not started here. The CommonAnimUtil
 * object repeats the functions as static methods for Java callers.
 */
package app.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.LruCache
import android.view.View
import android.view.animation.PathInterpolator
import app.util2.PortalLog

/**
 * LruCache counts each entry as 1 by default, so the bound is an entry count: a 256 MB heap gives
 * 262144 KB / 8 = 32768 animators.
 */
private val animatorCache: LruCache<String, ValueAnimator> =
    LruCache(computeCacheSize().toInt())
private val sharedAnimatorCache: LruCache<String, ValueAnimator> =
    LruCache(computeCacheSize().toInt())
private val pressInterpolator: PathInterpolator =
    PathInterpolator(0.4f, 0f, 0.6f, 1f)
private val cancelInterpolator: PathInterpolator =
    PathInterpolator(0f, 0f, 0.2f, 1f)

/**
 * Returns an eighth of the maximum heap in kilobytes, truncating at each division, and logs the
 * three values.
 */
fun computeCacheSize(): Long {
    val maxMemory = Runtime.getRuntime().maxMemory()
    val kb = maxMemory / 1024
    val fraction = kb / 8
    PortalLog.error("CommonAnimUtil", "${maxMemory} --- ${kb}   $fraction")
    return fraction
}

fun getAnimator(view: View): ValueAnimator? {
    val key: String = identityKey(view)
    // Creates and stores an animator only on a miss, then reads the cache again for the return
    // value.
    animatorCache.get(key) ?: run {
        animatorCache.put(key, ValueAnimator())
    }
    return animatorCache.get(key)
}

fun getSharedAnimator(view: View): ValueAnimator? {
    val key: String = identityKey(view)
    sharedAnimatorCache.get(key) ?: run {
        sharedAnimatorCache.put(key, ValueAnimator())
    }
    return sharedAnimatorCache.get(key)
}

/**
 * 以对象的 identityHashCode 作为缓存键
 */
fun identityKey(obj: Any?): String = System.identityHashCode(obj).toString()

fun performCancelAnim(view: View): ValueAnimator {
    PortalLog.debug("CommonAnimUtil", "performCancelAnim")
    val animator = getSharedAnimator(view)!!
    val update = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            (animation.animatedValue as Float).let {
                view.scaleX = it
                view.scaleY = it
            }
        }
    }
    val listener = object : Animator.AnimatorListener {

        // Sets the final scale of 1 even when cancelled midway, then detaches both listeners so
        // the shared animator is bare for the next build.
        fun completeAnimator() {
            view.scaleX = 1f
            view.scaleY = 1f
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            completeAnimator()
        }

        override fun onAnimationCancel(animator: Animator) {
            completeAnimator()
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
    // Listeners go before cancel so the previous run's completeAnimator does not fire, which would
    // snap the scale and remove the listeners added below.
    animator.removeAllUpdateListeners()
    animator.removeAllListeners()
    animator.cancel()
    // Starts from the current scale so an interrupted press resumes smoothly, e.g. 0.95 back to 1
    // over 340 ms.
    animator.setFloatValues(view.scaleX, 1f)
    animator.addUpdateListener(update)
    animator.addListener(listener)
    animator.interpolator = cancelInterpolator
    animator.duration = 340L
    return animator
}

fun performPressAnim(view: View): ValueAnimator {
    PortalLog.debug("CommonAnimUtil", "performPressAnim")
    val animator = getSharedAnimator(view)!!
    val update = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            (animation.animatedValue as Float).let {
                view.scaleX = it
                view.scaleY = it
            }
        }
    }
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            completeAnimator()
        }

        override fun onAnimationCancel(animator: Animator) {
            completeAnimator()
        }


        override fun onAnimationRepeat(animator: Animator) {

        }

        // Pins the pressed scale at 0.9 when the run ends or is cancelled, then detaches both
        // listeners from the shared animator.
        fun completeAnimator() {
            view.scaleX = 0.9f
            view.scaleY = 0.9f
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
    }
    animator.removeAllUpdateListeners()
    animator.removeAllListeners()
    animator.cancel()
    animator.setFloatValues(1f, 0.9f)
    animator.addUpdateListener(update)
    animator.addListener(listener)
    animator.interpolator = pressInterpolator
    animator.duration = 200L
    return animator
}

/** The helpers above as one object, as their callers name it. */
object CommonAnimUtil {
    @JvmStatic
    fun getAnimator(view: View): ValueAnimator? = app.anim.getAnimator(view)

    @JvmStatic
    fun performPressAnim(view: View): ValueAnimator = app.anim.performPressAnim(view)

    @JvmStatic
    fun performCancelAnim(view: View): ValueAnimator = app.anim.performCancelAnim(view)
}
