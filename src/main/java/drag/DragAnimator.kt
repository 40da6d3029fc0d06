/*
 * Runs zoom animations for a dragged item through one shared ValueAnimator that goes from 0 to 1
 * over 200 ms with a spring interpolator. startTextZoom resizes a TextView's layout toward a
 * target size while fading it. startViewZoom scales a View toward computeFitScale's result while
 * fading it. Per-frame listeners call updateDragFrame or updateViewZoomFrame. The end and cancel
 * listeners snap the view to its end values, clear the shared field and report to the optional
 * callback. A new start is refused while the shared animator runs.
 */
package drag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import spring.SpringInterpolator
import app.ids2.DimenIds
import app.util2.PortalLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Drag-related animators: text view zoom-in/out and drag view zoom-in/out.
 */
object DragAnimator {

    private const val DRAG_ZOOM_DURATION = 200L

    /**
     * onAnimationStart fires once per run, at a point that depends on the animation kind. Only the
     * view zoom calls onAnimationProgress. onAnimationFinished gets true on cancel.
     */
    interface DragAnimationCallback {
        fun onAnimationStart()
        fun onAnimationProgress(animRate: Float)
        fun onAnimationFinished(canceled: Boolean)
    }

    /**
     * Null means no animator. The end and cancel listeners reset this to null, so the next start
     * builds a fresh animator instead of adding listeners to an old one.
     */
    private var sActiveAnimator: ValueAnimator? = null
    private val sInterpolator: TimeInterpolator = SpringInterpolator()

    /**
     * Holds the shared lastAnimRate and isSendStartEvent boxes, so each frame sees what the
     * previous frame wrote.
     */
    private class TextZoomUpdateListener(
        private val animator: ValueAnimator,
        private val view: TextView,
        private val startAlpha: Float,
        private val endAlpha: Float,
        private val isZoomIn: Boolean,
        private val lastAnimRate: Ref.FloatRef,
        private val endWidth: Int,
        private val startWidth: Int,
        private val endHeight: Int,
        private val startHeight: Int,
        private val isSendStartEvent: Ref.BooleanRef,
        private val callback: DragAnimationCallback?
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            DragAnimator.updateDragFrame(
                animator, view, startAlpha, endAlpha, isZoomIn,
                lastAnimRate, endWidth, startWidth, endHeight, startHeight,
                isSendStartEvent, callback, animation
            )
        }
    }

    /**
     * On end or cancel, sets the end alpha and end size in one step, whatever the frames reached.
     */
    private class TextZoomListener(
        private val view: TextView,
        private val endAlpha: Float,
        private val callback: DragAnimationCallback?,
        private val width: Int,
        private val height: Int,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            DragAnimator.sActiveAnimator = null
            view.alpha = endAlpha
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            callback?.onAnimationFinished(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            DragAnimator.sActiveAnimator = null
            view.alpha = endAlpha
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            callback?.onAnimationFinished(true)
        }
    }

    private class ViewZoomListener(
        private val view: View,
        private val endScale: Float,
        private val endAlpha: Float,
        private val callback: DragAnimationCallback?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            DragAnimator.sActiveAnimator = null
            view.scaleY = endScale
            view.scaleX = endScale
            view.alpha = endAlpha
            callback?.onAnimationFinished(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            DragAnimator.sActiveAnimator = null
            view.scaleY = endScale
            view.scaleX = endScale
            view.alpha = endAlpha
            callback?.onAnimationFinished(true)
        }
    }

    /**
     * Applies one text-zoom frame. Alpha follows the fraction, so going from 0 to 0.9 at fraction
     * 0.5 gives 0.45. Size changes only when zoomIn is true; zooming out only fades until the end
     * listener sets the end size.
     */
    private fun updateDragFrame(
        animator: ValueAnimator,
        animView: TextView,
        startAlpha: Float,
        endAlpha: Float,
        zoomIn: Boolean,
        lastAnimRate: Ref.FloatRef,
        endWidth: Int,
        startWidth: Int,
        endHeight: Int,
        startHeight: Int,
        isSendStartEvent: Ref.BooleanRef,
        callback: DragAnimationCallback?,
        animation: ValueAnimator,
    ) {
        val currentAnimRate = animator.animatedFraction
        val newAlpha = startAlpha + (endAlpha - startAlpha) * currentAnimRate
        animView.alpha = newAlpha
        if (zoomIn) {
            val layoutParams = animView.layoutParams
            //The x/y of the expanded image are anchored at the center
            val changedWidth = (endWidth - startWidth) * (currentAnimRate - lastAnimRate.element)
            val changedHeight = (endHeight - startHeight) * (currentAnimRate - lastAnimRate.element)
            // Moving by half the growth keeps the center still: a 30 px step shifts x left by 15.
            animView.x -= changedWidth / 2
            animView.y -= changedHeight / 2
            layoutParams.width = (layoutParams.width + changedWidth).toInt()
            layoutParams.height = (layoutParams.height + changedHeight).toInt()
            PortalLog.debug(
                "DragAnimation",
                "changedWidth = $currentAnimRate $changedWidth changedHeight = $changedHeight" +
                        " layoutParams.width = ${layoutParams.width} layoutParams.height = ${layoutParams.height}" +
                        " animView.x = ${animView.x} animView.y = ${animView.y}"
            )
            animView.layoutParams = layoutParams
            // Storing the fraction makes the next frame apply only its own delta instead of
            // counting earlier growth again.
            lastAnimRate.element = currentAnimRate
        }
        // Sends the start event on the first frame, then clears the flag so it fires once.
        if (isSendStartEvent.element) {
            callback?.onAnimationStart()
            isSendStartEvent.element = false
        }
    }

    /**
     * Sets scale and alpha straight from the interpolated fraction, so a frame needs no memory of
     * earlier frames apart from the start flag. For example, startScale 1 and endScale 0.5 at
     * fraction 0.4 give 0.8.
     */
    fun updateViewZoomFrame(
        animator: ValueAnimator,
        startScale: Float,
        endScale: Float,
        animView: View,
        startAlpha: Float,
        endAlpha: Float,
        isSendStartEvent: AtomicBoolean,
        zoomIn: Boolean,
        callback: DragAnimationCallback?,
        animation: ValueAnimator,
    ) {
        val currentAnimRate = animator.animatedFraction
        val nextScale = startScale + (endScale - startScale) *
                currentAnimRate
        animView.scaleY = nextScale
        animView.scaleX = nextScale
        val newAlpha = startAlpha + (endAlpha - startAlpha) *
                currentAnimRate
        animView.alpha = newAlpha
        // The start event waits until the fraction reaches 0.1 for zoom-in, or passes 0.8 for
        // zoom-out. Clearing the flag keeps it to one event per run.
        if (isSendStartEvent.get() && ((zoomIn && currentAnimRate >= 0.1F) ||
                    (!zoomIn && currentAnimRate > 0.8F))
        ) {
            callback?.onAnimationStart()
            isSendStartEvent.set(false)
        }
        // Progress is reported on every frame, including frames before the start event.
        callback?.onAnimationProgress(currentAnimRate)
    }

    /**
     * Drag text view zoom animation.
     */
    fun startTextZoom(
        animView: TextView,
        endWidth: Int, endHeight: Int,
        zoomIn: Boolean,
        callback: DragAnimationCallback?
    ) {
        // A running animator blocks a start of either kind. The request is dropped, not queued,
        // and the callback is not called.
        if (isAnimating()) {
            PortalLog.debug(
                "DragAnimation",
                "startDragTextViewZoomAnimation: running return"
            )
            return
        }
        // Reuses an idle animator set through setActiveAnimator if one is present; otherwise makes
        // a fresh one.
        if (sActiveAnimator == null) {
            sActiveAnimator = ValueAnimator.ofFloat(0f, 1f)
            sActiveAnimator?.interpolator = sInterpolator
        }
        sActiveAnimator?.let { animator ->
            val startWidth = animView.layoutParams.width
            val startHeight = animView.layoutParams.height
            val startAlpha = if (zoomIn) 0f else 0.9f
            val endAlpha = if (zoomIn) 0.9f else 0f
            /* Set to true so that the start event is sent
             * on the first change of animRate.
             */
            val isSendStartEvent = Ref.BooleanRef()
            isSendStartEvent.element = true
            val lastAnimRate = Ref.FloatRef()
            lastAnimRate.element = 0f
            animator.duration = DRAG_ZOOM_DURATION
            animator.addUpdateListener(
                TextZoomUpdateListener(
                    animator, animView, startAlpha, endAlpha,
                    zoomIn, lastAnimRate, endWidth, startWidth,
                    endHeight, startHeight, isSendStartEvent, callback
                )
            )
            animator.addListener(
                TextZoomListener(
                    animView, endAlpha,
                    callback, endWidth, endHeight
                )
            )
            animator.start()
        }
    }

    /**
    * Drag view zoom animation.
    */
    fun startViewZoom(
        animView: View,
        zoomIn: Boolean,
        callback: DragAnimationCallback?
    ) {
        if (isAnimating()) {
            PortalLog.debug(
                "DragAnimation",
                "startDragViewZoomAnimation: running return"
            )
            return
        }
        if (sActiveAnimator == null) {
            sActiveAnimator = ValueAnimator.ofFloat(0f, 1f)
            sActiveAnimator?.interpolator = sInterpolator
        }
        sActiveAnimator?.let { animator ->
            val nowWidth = animView.layoutParams.width
            val nowHeight = animView.layoutParams.height
            val fitScale = computeFitScale(animView, nowWidth, nowHeight)
            val startScale =
                if (zoomIn) 1f else fitScale
            val endScale =
                if (zoomIn) fitScale else 1f
            /* Zoom-in animation, alpha from 1f to 0.9f;
             * the zoom-out animation goes from 0.9f to 0f. */
            val startAlpha =
                if (zoomIn) 1f else 0.9f
            val endAlpha =
                if (zoomIn) 0.9f else 0f
            /* Set to true so that the start event is sent
             * once animRate reaches the start threshold.
              */
            val isSendStartEvent = AtomicBoolean(true)
            animator.duration = DRAG_ZOOM_DURATION
            animator.addUpdateListener { animation ->
                updateViewZoomFrame(
                    animator, startScale, endScale,
                    animView, startAlpha, endAlpha, isSendStartEvent,
                    zoomIn, callback, animation
                )
            }
            animator.addListener(
                ViewZoomListener(
                    animView, endScale, endAlpha, callback
                )
            )
            animator.start()
        }
    }

    /*Scale to the default drag view size. If the width or height exceeds it,
    the ratio is the default size divided by the larger of width and height.*/
    fun computeFitScale(animView: View, nowWidth: Int, nowHeight: Int): Float {
        val finalWidthHeight =
            animView.resources.getDimensionPixelSize(
                DimenIds.drag_view_width_height
            ).toFloat()
        var endScale = 1f
        val maxSideLength: Float
        // The scale changes only when a side exceeds the target, so a small view never grows. With
        // a target of 300, a 600x400 view gives 300/600 = 0.5, while a 200x250 view gives 1.
        if (nowWidth > finalWidthHeight || nowHeight > finalWidthHeight) {
            maxSideLength =
                if (nowWidth < nowHeight) nowHeight.toFloat() else nowWidth.toFloat()
            endScale = finalWidthHeight / maxSideLength
        }
        PortalLog.debug(
            "DragAnimation",
            "getAnimationScale: width=$nowWidth, height=$nowHeight," +
                    " finalWidthHeight=$finalWidthHeight endScale=$endScale"
        )
        return endScale
    }

    /**
     * Cancelling runs the registered cancel listener, which snaps the view to its end values and
     * reports a cancelled finish. The field is then cleared even if nothing was running.
     */
    fun cancelActiveAnimator() {
        sActiveAnimator?.cancel()
        sActiveAnimator = null
    }

    /**
     * True only while running; an animator that was never started, or has ended, counts as idle.
     */
    fun isAnimating(): Boolean {
        return sActiveAnimator?.isRunning == true
    }

    /**
     * The next start reuses this animator if it is not running and adds its own listeners to it.
     */
    fun setActiveAnimator(animator: ValueAnimator?) {
        sActiveAnimator = animator
    }
}
