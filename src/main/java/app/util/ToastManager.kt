/*
 * Shows one text toast at a time in an overlay window. showToast builds a styled TextView on first
 * use and adds it to the window manager; later calls reuse it, replacing only the text and
 * restoring full opacity. Each show restarts a timer: after 2000 ms a 200 ms animator fades alpha
 * from 1 to 0. When that animator ends or is cancelled, the view is removed from the window and
 * toastView becomes null, so the next show builds a fresh view. toastView and hideRunnable are the
 * shared state, and because they drive a View they belong on the view's UI thread.
 */
package app.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.ResIds
import app.resource.StyleIds
import app.ui.CommonAnimUtil
import com.oplus.zalviro.application.App
import kotlin.math.roundToInt

object ToastManager {
    private var toastView: TextView? = null
    private var hideRunnable: Runnable? = null

    /** 获取Toast视图实例 */
    fun getToastView(): TextView? = toastView

    /**
     * Built once when the object initialises, and it dereferences App.appContext with !!, so the
     * app context must be set before ToastManager is first touched. y is filled in on each add.
     */
    @SuppressLint("WrongConstant")
    private val layoutParams: WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            AddWindowUtils.initLayoutParams(this)
            flags = 218105640
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            packageName = App.appContext!!.packageName
            title = "zalviRoToast"
        }

    private fun animateToast() {
        val view = getToastView()
        // Listeners are cleared before cancel so that cancelling does not invoke an earlier end or
        // cancel listener, which would remove the view that is being shown again.
        val changeAnim: ValueAnimator? = view?.let { CommonAnimUtil.getPressAnimator(it) }
        changeAnim?.removeAllUpdateListeners()
        changeAnim?.removeAllListeners()
        changeAnim?.cancel()

        // Drops the delayed hide from an earlier show, so a second toast within 2000 ms gets a
        // full 2000 ms rather than fading on the old schedule.
        hideRunnable?.let { getToastView()?.removeCallbacks(it) }
        changeAnim?.setFloatValues(1.0f, 0.0f)
        changeAnim?.addUpdateListener { anim ->
            getToastView()?.alpha = anim.animatedValue as Float
            // The view is hidden once alpha reaches exactly 0, just before the end listener
            // removes it from the window.
            if (anim.animatedValue == 0.0F) {
                getToastView()?.visibility = View.GONE
            }
            getToastView()?.invalidate()
        }
        changeAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                RemoveToastListener(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                RemoveToastListener(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        changeAnim?.setDuration(200L)
        // Kept in a field so the next show can remove this pending callback before posting its
        // own.
        hideRunnable = Runnable { changeAnim?.start() }
        getToastView()?.postDelayed(hideRunnable, 2000L)
    }


    private fun getBottomMargin(): Int =
        App.appContext!!.resources.getDimension(ResIds.toast_margin_bottom).roundToInt()

    /**
     * Both the end and cancel paths arrive here, forcing alpha to 0 and removing the window.
     */
    private fun RemoveToastListener(animation: Animator) {
        getToastView()?.alpha = 0.0f
        Logger.info("ToastManager", "removeToast")
        removeToast()
    }

    /**
     * No-op when no view exists. Clearing toastView makes the next showToast build and add a new
     * view.
     */
    private fun removeToast() {
        toastView?.let { view ->
            val changeAnim = CommonAnimUtil.getPressAnimator(view)
            changeAnim?.removeAllUpdateListeners()
            changeAnim?.removeAllListeners()
            AddWindowUtils.getWindowManager(App.appContext!!).removeView(view)
            toastView = null
        }
    }

    fun showToastRes(resource: Int, icon: Drawable?) {
        // With no app context the string cannot be loaded and nothing is shown.
        val toast = App.appContext?.getString(resource)
        toast?.let { showToast(App.appContext!!, it, icon) }
    }


    fun showToast(
            context: Context,
            toast: CharSequence,
            icon: Drawable?
    ) {
        // Size, padding, icon and colours are applied only when the view is created. A later call
        // with an existing view changes the text alone, so a different icon passed then is not
        // shown.
        if (getToastView() == null) {
            setToastView(TextView(App.appContext).apply {
                maxWidth = App.appContext!!.resources.getDimension(ResIds.toast_max_width).toInt()
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                val paddingVertical = ResourceUtils.getDimensionPx(ResIds.edge_panel_toast_padding_vertical)
                val paddingLeft =  ResourceUtils.getDimensionPx(ResIds.edge_panel_toast_padding_left)
                val paddingRight =  ResourceUtils.getDimensionPx(ResIds.edge_panel_toast_padding_right)

                setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical)
                val side = App.appContext!!.resources.getDimension(ResIds.toast_icon_side).toInt()
                // A null icon falls back to the launcher drawable, sized to a square of
                // toast_icon_side pixels and placed at the start side.
                val icon = icon ?: context.getDrawable(DrawableIds.ic_launcher)
                icon?.setBounds(0, 0, side, side)
                setCompoundDrawablesRelative(icon, null, null, null)
                compoundDrawablePadding =
                    App.appContext!!.resources.getDimension(ResIds.toast_icon_padding).toInt()
                background =
                    ResourceUtils.getDrawable2(DrawableIds.toast_background)
                setTextColor(ResourceUtils.getColor(ColorIds.toast_text_color))
                textSize = context.resources
                    .getDimension(ResIds.toast_text_size)
                setTextAppearance(StyleIds.TextFontMedium)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                TextViewUtils.applyTextStyle(this)
            })
            // An addView failure is logged and the view is dropped, so the next call builds a fresh one.
            try {
                // With bottom gravity, y is the distance from the bottom edge of the screen.
                layoutParams.y = getBottomMargin()
                getToastView()?.let { AddWindowUtils.getWindowManager(context).addView(it, layoutParams) }
            } catch (e: Exception) {
                Logger.error("ToastManager", "addToast error:", e)
                toastView = null
            }
        }
        // If adding failed, toastView is null here and nothing is shown; animateToast then finds
        // no view and posts no timer.
        getToastView()?.let {
            it.text = toast
            it.invalidate()
            it.alpha = 1.0F
        }

        ToastManager.animateToast()
    }

    private fun setToastView(v: TextView) {
        toastView = v
    }

}
