/*
 * Keeps a process-wide registry of running Animator and c_2 objects, grouped by an integer key, so
 * that one call can stop everything attached to a view. The add methods store entries under
 * whatever key the caller passes. cancelAnimationsByView looks entries up by view.hashCode(), so
 * callers must register with that same value for their animations to be found. Cancelling also
 * drops the view's entries, stops its property and legacy animations, and resets its transform and
 * alpha.
 */
package app.settlement

import android.animation.Animator
import android.view.View
import app.util.Logger
import s1.c_2

// 动画管理中心
object AnimationManager {

    private const val TAG = "AnimationManager"

    /**
     * Each key maps to the animators added for it, in insertion order; an entry exists only after
     * a first add and disappears on cancel.
     */
    private val animatorsByView = mutableMapOf<Int, MutableList<Animator>>()

    private val springAnimationsByView = mutableMapOf<Int, MutableList<c_2>>()

    @JvmStatic
    fun addAnimator(viewKey: Int, animator: Animator?) {
        // Null animators are ignored without logging.
        if (animator == null) {
            return
        }
        Logger.debug(TAG, "addAnimator: $viewKey $animator")
        runCatching {
            // A new list is built from the old one and then stored back, so a list that a cancel
            // pass is iterating is never changed in place.
            val animations = animatorsByView[viewKey]?.toMutableList() ?: mutableListOf()
            animations.add(animator)
            animatorsByView[viewKey] = animations
            Logger.debug(
                TAG,
                "addAnimator: key=$viewKey, total animations=${animations.size}")
        }.onFailure {
            Logger.warn(TAG, "addAnimator error:: ${it.message}")
        }
    }


    @JvmStatic
    fun addSpringAnimation(viewKey: Int, springAnimation: c_2?) {
        if (springAnimation == null) {
            return
        }
        Logger.debug(TAG, "addSpringAnimation: $viewKey $springAnimation")
        runCatching {
            // Same copy-then-replace step as addAnimator, kept separately for c_2 instances.
            val animations = springAnimationsByView[viewKey]?.toMutableList() ?: mutableListOf()
            animations.add(springAnimation)
            springAnimationsByView[viewKey] = animations
            Logger.debug(
                TAG,
                "addSpringAnimation: key=$viewKey, total animations=${animations.size}")
        }.onFailure {
            Logger.warn(TAG, "addSpringAnimation error:: ${it.message}")
        }
    }

    @JvmStatic
    fun cancelAnimationsByView(view: View?) {
        // A null view is a no-op.
        view ?: return

        runCatching {
            val viewKey = view.hashCode()
            Logger.debug(TAG, "cancelAnimationsByView: $viewKey")
            // 取消普通动画
            animatorsByView[viewKey]?.forEach { animator ->
                if (animator.isRunning) animator.cancel()
            }
            animatorsByView.remove(viewKey)

            // 取消SpringAnimation
            springAnimationsByView[viewKey]?.forEach { springAnim ->
                if (springAnim.h()) springAnim.d()
            }
            springAnimationsByView.remove(viewKey)
            // Besides the registered entries, this also stops any ViewPropertyAnimator and View
            // animation on the view, including ones that were never registered here.
            view.animate()?.cancel()
            view.clearAnimation()
            resetView(view)
            Logger.debug(TAG, "cancelAnimationsByView: all animations cancelled $viewKey")
        }.onFailure {
            // Unlike the add methods, failures here are logged and then rethrown by getOrThrow.
            Logger.warn(TAG, "cancelAnimationsByView: failed ${it.message}")
        }.getOrThrow()
    }

    /**
     * Restores identity scale, zero translation and full opacity, the values the panel springs end
     * at on entry.
     */
    fun resetView(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.alpha = 1f
    }

}
