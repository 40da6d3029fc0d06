/*
 * Shows one toast at a time as an overlay window TextView at the bottom centre of the screen. The
 * first showToast builds the view and adds it through the window manager. Later calls while it is
 * still shown only replace the text and restart the timer. scheduleDismiss posts a fade-out that
 * starts after 2000 ms and lasts 200 ms. When that fade ends or is cancelled, ToastRemoveListener
 * removes the window and clears toastView, so the next showToast builds a new view.
 */
package app.util2

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.anim.CommonAnimUtil
import app.ids2.ColorResources
import app.ids2.DimenIds
import app.ids2.DrawableIds
import app.ids2.StyleRes
import com.oplus.zalviro.application.App
import kotlin.math.roundToInt

object ToastManager {

    private const val TAG = "ToastManager"
    private const val FULL_ALPHA = 1.0f
    private const val NO_ALPHA = 0.0f
    private const val TOAST_ANIMATION_DURATION = 200L
    private const val SHOW_DURATION = 2000L

    /**
     * Built when ToastManager is first accessed. Because App.context is force-unwrapped here, any
     * access while it is null throws.
     */
    @SuppressLint("WrongConstant")
    private val layoutParams: WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = android.graphics.PixelFormat.RGBA_8888
            with(WindowUtil) { disableMoveAnimation() }
            // Because the window is not focusable and not touch modal, touches outside the toast
            // go to the windows behind it, and the toast never takes key focus.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            // With BOTTOM gravity, the y value set in showToast is an offset upward from the
            // bottom edge.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            packageName = App.context!!.packageName
            title = "zalviRoToast"
        }

    /**
     * This is non-null only while a toast window is attached. showToast uses that to choose
     * between creating a new window and reusing the current one.
     */
    private var toastView: TextView? = null
    /**
     * Kept so that the next scheduleDismiss can cancel the pending fade start with
     * removeCallbacks.
     */
    private var hideRunnable: Runnable? = null


    private fun removeToast() {
        toastView?.let { view ->
            val animator = CommonAnimUtil.getAnimator(view)
            // The listeners are stripped before the view is removed, so no further fade callback
            // can run against a detached view.
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            WindowUtil.getWindowManager(App.context!!).removeView(view)
        }
        toastView = null
    }


    /**
     * Each call restarts the full display time. A toast shown at 0 ms and updated at 1500 ms
     * begins fading at 3500 ms.
     */
    private fun scheduleDismiss() {
        val animator = toastView?.let { CommonAnimUtil.getAnimator(it) }
        animator?.removeAllUpdateListeners()
        // The listeners are removed before cancel(). Otherwise cancelling a running fade would
        // fire ToastRemoveListener.onAnimationCancel and remove the window that is being reused.
        animator?.removeAllListeners()
        animator?.cancel()

        hideRunnable?.let { runnable -> toastView?.removeCallbacks(runnable) }
        animator?.setFloatValues(FULL_ALPHA, NO_ALPHA)
        animator?.addUpdateListener(::onFadeUpdate)
        animator?.addListener(ToastRemoveListener)
        animator?.duration = TOAST_ANIMATION_DURATION
        // The animator is captured now, so the delayed start runs the animator configured in this
        // call.
        hideRunnable = Runnable { startAnimator(animator) }
        toastView?.postDelayed(hideRunnable, SHOW_DURATION)
    }

    private fun startAnimator(animator: ValueAnimator?) {
        animator?.start()
    }


    private fun onFadeUpdate(animation: ValueAnimator) {
        toastView?.apply {
            alpha = animation.animatedValue as Float
        }
        // The view is hidden only when the animated value is exactly 0.0f, which is the fade's end
        // value.
        if (animation.animatedValue == 0.0f) {
            toastView?.visibility = View.GONE
        }
        toastView?.invalidate()
    }

    // Removes the toast window once the fade-out ends or is cancelled
    private object ToastRemoveListener : Animator.AnimatorListener {
        private fun onFinish(animation: Animator) {
            toastView?.apply {
                alpha = 0.0f
            }
            PortalLog.warn(TAG, "removeToast")
            removeToast()
        }

        override fun onAnimationEnd(animation: Animator) {
            onFinish(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onFinish(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    @JvmStatic
    fun showToastResId(id: Int, icon: Drawable?) {
        App.context?.let {
            showToast(it, it.getString(id), icon)
        }
    }

    /**
     * The icon is only applied when the view is created. While a toast is still showing, a
     * different icon passed in a later call is ignored.
     */
    fun showToast(cxt: Context, toast: CharSequence, icon: Drawable?) {
        if (toastView == null) {
            // The view is built from App.context, but the fallback icon, the text size and the
            // window manager come from cxt.
            toastView = TextView(App.context).apply {
                maxWidth = App.context!!.resources.getDimension(DimenIds.toast_max_width).toInt()
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                val verticalPadding = ResourceUtils.getDimensionPixels(DimenIds.edge_panel_toast_padding_vertical)
                setPadding(
                    ResourceUtils.getDimensionPixels(DimenIds.edge_panel_toast_padding_left),
                    verticalPadding,
                    ResourceUtils.getDimensionPixels(DimenIds.edge_panel_toast_padding_right),
                    verticalPadding)

                val iconSize = App.context!!.resources.getDimension(DimenIds.toast_icon_side).toInt()
                val toastIcon = icon ?: cxt.getDrawable(DrawableIds.ic_launcher)
                toastIcon?.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawablesRelative(toastIcon, null, null, null)
                compoundDrawablePadding =
                    App.context!!.resources.getDimension(DimenIds.toast_icon_padding).toInt()

                background = ResourceUtils.getDrawable2(DrawableIds.toast_background)
                setTextColor(ResourceUtils.getColor(ColorResources.toast_text_color))
                textSize =
                    cxt.resources.getDimension(DimenIds.toast_text_size)
                setTextAppearance(StyleRes.TextFontMedium)

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )

                TextViewUtils.applyStyle(this)
            }
            try {
                // y is recalculated from the bottom-margin resource every time a new window is
                // added.
                ToastManager.layoutParams.y = getBottomMargin()
                toastView?.let {
                    WindowUtil.getWindowManager(cxt).addView(it, ToastManager.layoutParams)
                }
            } catch (e: Exception) {
                PortalLog.errorWithException(TAG, "addToast error:", e)
                toastView = null
                return
            }
        }
        toastView?.apply {
            text = toast
            invalidate()
            // Alpha is reset because a reused view may be partway through a fade.
            alpha = FULL_ALPHA
        }
        scheduleDismiss()
    }

    private fun getBottomMargin(): Int =
        App.context!!.resources.getDimension(DimenIds.toast_margin_bottom).roundToInt()
}
