/*
 * Tracks animations per integer key so that they can be cancelled together; the panel animator
 * uses a view's hashCode as the key, which is what cancelAnimationsByView looks up. The add
 * methods append to a key's list, cancelAnimationsByView stops and forgets everything stored for a
 * view plus its framework animations, and resetView restores the view's transform.
 */
package animation2

import android.animation.Animator
import android.view.View
import app.util2.PortalLog
import spring.ViewAnimator

object AnimationManager {
    /**
     * Lists per key; each add stores a new list in place of the old one.
     */
    private val animators = mutableMapOf<Int, MutableList<Animator>>()
    private val springAnimations = mutableMapOf<Int, MutableList<ViewAnimator>>()

    @JvmStatic
    fun addAnimator(key: Int, animator: Animator?) {
        // Null is ignored, so a missing animator never creates an empty entry.
        if (animator == null) return
        PortalLog.debug("AnimationManager", "addAnimator: $key $animator")
        runCatching {
            // Work on a copy of the stored list and put it back.
            val l = animators[key]?.toMutableList() ?: mutableListOf()
            l.add(animator)
            animators[key] = l
            PortalLog.debug(
                "AnimationManager",
                "addAnimator: key=$key, total animations=${l.size}"
            )
        }.onFailure {
            PortalLog.error("AnimationManager", "addAnimator error:: ${it.message}")
        }
    }

    @JvmStatic
    fun addSpringAnimation(key: Int, animation: ViewAnimator?) {
        if (animation == null) return
        PortalLog.debug("AnimationManager", "addSpringAnimation: $key $animation")
        runCatching {
            // Work on a copy of the stored list and put it back.
            val l = springAnimations[key]?.toMutableList() ?: mutableListOf()
            l.add(animation)
            springAnimations[key] = l
            PortalLog.debug(
                "AnimationManager", "addSpringAnimation: key=$key, total animations=${l.size}"
            )
        }.onFailure {
            PortalLog.error("AnimationManager", "addSpringAnimation error:: ${it.message}")
        }
    }

    @JvmStatic
    fun cancelAnimationsByView(view: View?) {
        view?.run {
            runCatching {
                val key = hashCode()
                PortalLog.debug("AnimationManager", "cancelAnimationsByView: $key")
                // Only running animators are cancelled, but the whole list is dropped either way,
                // so finished ones are released too.
                animators[key]?.forEach {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }
                animators.remove(key)
                springAnimations[key]?.forEach {
                    if (it.isRunning()) {
                        it.cancel()
                    }
                }
                springAnimations.remove(key)
                // Also stops ViewPropertyAnimator and Animation work that never went through the
                // maps.
                animate()?.cancel()
                clearAnimation()
                PortalLog.debug("AnimationManager", "cancelAnimationsByView: all animations cancelled $key")
            }.onFailure {
                // The error is logged and then rethrown to the caller by getOrThrow.
                PortalLog.error("AnimationManager", "cancelAnimationsByView: failed ${it.message}")
            }.getOrThrow()
        }
    }

    @JvmStatic
    fun resetView(view: View?) {
        view?.run {
            // Identity scale and translation with full opacity, the state the panel springs move
            // away from.
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
            alpha = 1f
        }
    }
}
