/*
 * Drives a panel's enter and exit with three springs on scale X, scale Y and translation Y.
 * computeOffset turns the panel and main layout heights into a translation offset. animateIn jumps
 * the view to that offset at scale 4 and springs it back to rest, while animateOut springs it from
 * its current state to scale 3 and another offset. Every spring is registered with
 * AnimationManager under the view's hashCode so it can be cancelled. Only the enter springs report
 * to onAnimationEnd, which forwards to the one shared listener once runningCount drops to zero.
 */
package animation2

import android.view.View
import app.ids2.DimenIds
import spring.AnimConfig
import spring.AnimProperty
import spring.ViewAnimator

object PanelAnimator : AnimProperty.EndListener {

    /**
     * One listener shared by all panels; setListener replaces any earlier one.
     */
    private var listener: AnimProperty.EndListener? = null
    /**
     * Enter springs still in flight, counted across all views.
     */
    private var runningCount = 0

    @JvmStatic
    fun createSpring(startValue: Float, isOut: Boolean): AnimConfig {
        return AnimConfig().apply {
            // The value passed in becomes the spring's final position, so callers pass the same
            // value as the ViewAnimator's end value.
            setFinalPosition(startValue)
            // The out spring responds faster (0.4 s vs 0.5 s) and is stiffer (246.74 vs 157.91)
            // than the in spring; both are critically damped without bounce.
            if (isOut) {
                setBounce(0f)
                setResponse(0.4f)
                setDampingRatio(1f)
                setStiffness(246.74f)
            } else {
                setBounce(0f)
                setResponse(0.5f)
                setDampingRatio(1f)
                setStiffness(157.91f)
            }
        }
    }


    @JvmStatic
    fun getPanelHeight(view: View): Float {
        val measuredHeight = view.height
        // A height of zero means the view has no size yet, so the maximum panel height from
        // resources is used instead.
        if (measuredHeight > 0) {
            return measuredHeight.toFloat()
        }
        return view.resources
            .getDimensionPixelSize(
                DimenIds.main_app_panel_max_height
            ).toFloat()
    }


    @JvmStatic
    fun computeOffset(view: View, prev: Float, scale: Float, gap: Float): Float {
        val panelHeight = getPanelHeight(view)
        // Example: with a 1000 px panel and a 2000 px main layout, animateIn (prev 4, scale 1, gap
        // 0) gives a trigger of 2000; 1000 <= 2000, so the result is 1000 * 5 / 2 = 2500. If the
        // trigger were 800, the result would be 1.5 * 1000 + 800 * 4 = 4700.
        val triggerHeight = AnimationUtils.getMainAppLayoutHeight(view) * scale - gap
        return if (panelHeight <= triggerHeight) {
            panelHeight * (prev + 1) / 2f
        } else {
            (prev - 1) / 2f * panelHeight + triggerHeight * prev
        }
    }

    @JvmStatic
    fun setListener(listener: AnimProperty.EndListener?) {
        this.listener = listener
    }


    @JvmStatic
    fun animateIn(view: View?) {
        view?.run {
            // The view is moved to the start state at once, and the springs are started later from
            // a posted runnable.
            val translationYEnd = computeOffset(this, 4f, 1f, 0f)
            scaleX = 4f
            scaleY = 4f
            translationY = translationYEnd
            post {
                // The second argument is the translation's end value and the third is its start
                // value.
                animateInSprings(view, 0f, translationYEnd)
            }
        }
    }

    @JvmStatic
    fun animateInSprings(
        view: View
        ,
        endY: Float, startVelocity: Float
    ) {
        // The count must grow by the number of springs given an end listener below, and be added
        // before any starts. The listener fires only when all running springs have ended.
        runningCount += 3
        // Both scale springs run from 4 back to 1.
        val scaleXSpring = ViewAnimator(view, AnimProperty.SCALE_X, 1f).setStartValue(4f)
            .setStartVelocity(0f).setSpring(
                createSpring(1f, true)
            )
        val scaleYSpring = ViewAnimator(view, AnimProperty.SCALE_Y, 1f).setStartValue(4f)
            .setStartVelocity(0f).setSpring(
                createSpring(1f, true)
            )
        // startVelocity is used as the start value here, not as a velocity.
        val translationSpring = ViewAnimator(view, AnimProperty.TRANSLATION_Y, endY).setStartValue(startVelocity)
            .setStartVelocity(0f).setSpring(
                createSpring(endY, true)
            )
        translationSpring.apply {
            addEndListener(this@PanelAnimator)
            start()
            AnimationManager.addSpringAnimation(view.hashCode(), this)
        }
        scaleXSpring.apply {
            addEndListener(this@PanelAnimator)
            start()
            AnimationManager.addSpringAnimation(view.hashCode(), this)
        }
        scaleYSpring.apply {
            addEndListener(this@PanelAnimator)
            start()
            AnimationManager.addSpringAnimation(view.hashCode(), this)
        }
    }

    @JvmStatic
    fun animateOut(view: View?) {
        view?.run {
            // A gap of -80 raises the trigger height: with a 2000 px main layout it is 2000 * 1.23
            // + 80 = 2540.
            val translationYEnd = computeOffset(this, 3f, 1.23f, -80f)
            val scaleXSpring = ViewAnimator(view, AnimProperty.SCALE_X, 3f)
                .setStartVelocity(0f)
                .setSpring(createSpring(3f, false))
            val scaleYSpring = ViewAnimator(view, AnimProperty.SCALE_Y, 3f)
                .setStartVelocity(0f)
                .setSpring(createSpring(3f, false))
            // There are no start values and no end listener, so the springs begin wherever the
            // view is and runningCount does not change.
            val translationSpring = ViewAnimator(view, AnimProperty.TRANSLATION_Y, translationYEnd)
                .setStartVelocity(0f)
                .setSpring(createSpring(translationYEnd, true))
            translationSpring.apply {
                start()
                AnimationManager.addSpringAnimation(view.hashCode(), this)
            }
            scaleXSpring.apply {
                start()
                AnimationManager.addSpringAnimation(view.hashCode(), this)
            }
            scaleYSpring.apply {
                start()
                AnimationManager.addSpringAnimation(view.hashCode(), this)
            }
        }
    }

    override fun onAnimationEnd(
        property: AnimProperty<*>?,
        canceled: Boolean,
        value: Float,
        velocity: Float
    ) {
        // Each enter spring decrements the count once, so the listener gets the property and
        // values of whichever spring ends last.
        --runningCount
        if (runningCount == 0) {
            listener?.onAnimationEnd(property, canceled, value, velocity)
        }
    }

    /**
     * Nonzero while enter springs are still running.
     */
    fun getRunningCount() = runningCount
}
