/*
 * Drives a glow overlay that runs while a drag is in progress. show inflates the layout and
 * attachViews binds the texture view and tip text. setCoeTextureView then loads the glow effect
 * and starts either a looping guide sequence or process1, and initDragController routes drag
 * events back into this class. On ENTER, playEnterAnimation either records the event in
 * animationState, so the running guide step switches to process1, or starts the end sequence
 * directly; when process2 ends, the overlay is reset and hidden. END or DROP tears everything down
 * through release, which nulls the views that every other method reaches only through null-safe
 * calls.
 */
package overlay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ids2.DimenIds
import app.ids2.ResLayout
import app.ids2.ViewIds
import app.util2.PortalLog
import app.util2.ThreadUtil
import app.util2.WindowUtil
import com.coui.appcompat.textview.COUITextView
import com.oplus.zalviro.service.COETextureViewOwn
import com.oplus.zalviro.utils.SharedPrefsUtils
import drag.DragAnimator2
import effect.GlowEffectOptions
import spring.SpringInterpolator
import java.io.IOException
import org.json.JSONException

class CoeViewImpl() {
    companion object {
        private const val TAG = "COEViewImpl"
        private const val ANIM_PROCESS_1 = "process1"
        private const val ANIM_PROCESS_2 = "process2"
    }

    var overlayView: View? = null
        private set
    private var textureView: COETextureViewOwn? = null
    private var bottomTips: COUITextView? = null
    /**
     * Set by playProcess2Animation and cleared only by resumeGlowEffect; while it is true,
     * playEnterAnimation ignores new drag entries.
     */
    private var isProcess2Running: Boolean = false
    private var animationState = 0 // 0-无动画 1-首次引导流程 2-首次引导流程且play end
    /**
     * Read at ENTER time to pick the guide path in playEnterAnimation and to store false in shared
     * preferences.
     */
    private var firstUse = false
    /**
     * When true, an enter starts the end sequence through setEndAnimation instead of only stopping
     * the guide loop.
     */
    private var isDismissPending = false

    interface CoeViewListener {
        fun onDragEntered(dragEvent: DragAnimator2.DragAnimState)
        fun onDragEnded()
        fun onTipShown(dragEvent: DragAnimator2.DragAnimState?) {}
        fun onTipHidden(dragEvent: DragAnimator2.DragAnimState?) {}
    }

    private var listener: CoeViewListener? = null
    private var dragController: DragAnimator2? = null
    /**
     * Captured by playEnterAnimation during the guide and read later by the guide loop in state 2
     * to start the end sequence and report onTipShown.
     */
    private var pendingDragEvent: DragAnimator2.DragAnimState? = null
    /**
     * Non-null while the tip loop is active; cancelTipAnimator nulls it, and that is what stops
     * the delayed restart.
     */
    private var tipAnimator: AnimatorSet? = null

    /**
     * Called when a guide step completes. In state 0 it plays the named step and passes listener
     * on as that step's completion callback, so the loop continues. In states 1 and 2 it starts
     * process1 with no callback, which ends the loop. For example, after an enter with
     * isDismissPending false, the next step to finish switches to process1 and no further guide
     * step runs.
     */
    private fun runProcessAnimation(name: String, listener: () -> Unit) {
        if (animationState == 1) {
            textureView?.run {
                increaseCoeNumber()
                startAnimation("process1")
                decreaseCoeNumber()
            }
        } else if (animationState == 2) {
            setEndAnimation(pendingDragEvent)
            textureView?.run {
                increaseCoeNumber()
                startAnimation("process1")
                decreaseCoeNumber()
            }
            ThreadUtil.runOnMainThreadOrPost {
                this.listener?.onTipShown(pendingDragEvent)
            }
        } else {
            textureView?.run {
                increaseCoeNumber()
                playAnimation(name, false, listener)
                decreaseCoeNumber()
            }
        }
    }

    /**
     * Loops the first-use hint: it fades in while sliding up by color_margin_M4 pixels, fades out,
     * pauses 1200 ms, then repeats.
     */
    private fun showBottomTips() {
        bottomTips?.let {
            val context = it.context ?: return
            val heightOffset = context.resources.getDimensionPixelSize(DimenIds.color_margin_M4).toFloat()
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = heightOffset

            val alphaInAnimator = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                duration = 667
            }
            val translationAnimator = ObjectAnimator.ofFloat(it, "translationY", heightOffset, 0f).apply {
                duration = 667
            }
            val alphaOutAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
            translationAnimator.duration = 667

            // Only one set is ever created, so calling this again while it exists neither restarts
            // nor duplicates the loop.
            if (tipAnimator == null) {
                tipAnimator = AnimatorSet().apply {
                    // AnimatorSet.setDuration applies this value to every child animation, so each
                    // of the three animators runs for 1334 ms.
                    duration = 1334
                    interpolator = SpringInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // Animator.cancel also calls onAnimationEnd, so a cancel still posts this
                        // restart; it has no effect because cancelTipAnimator has already set
                        // tipAnimator to null before the 1200 ms delay runs out.
                        override fun onAnimationEnd(animation: Animator) {
                            it.alpha = 0f
                            it.translationY = heightOffset
                            it.postDelayed({
                                tipAnimator?.start()
                            }, 1200)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    // Alpha-in and slide-up run together, and alpha-out starts after both have
                    // finished.
                    play(alphaInAnimator).with(translationAnimator).before(alphaOutAnimator)

                    start()
                }
            }
        }
    }

    /**
     * Invoked when process2 ends. It resets the texture view and registers empty listeners under
     * both process names. Then, on the main thread, it reports onTipHidden with a null event and
     * hides both views.
     */
    fun resetAnimations() {
        textureView?.let {
            it.reset()
            it.addAnimationListener(ANIM_PROCESS_1) {}
            it.addAnimationListener(ANIM_PROCESS_2) {}
            ThreadUtil.postToMainThread {
                listener?.onTipHidden(null)
                textureView?.visibility = View.GONE
                overlayView?.visibility = View.GONE
            }
        }
    }

    private fun cancelTipAnimator() {
        tipAnimator?.cancel()
        tipAnimator = null
    }

    @SuppressLint("WrongConstant")
    fun attachViews(isFirstUse: Boolean) {
        // Any failure while binding views or loading the effect (setCoeTextureView declares
        // IOException and JSONException) tears everything down through release.
        runCatching {
            textureView = overlayView?.findViewById(ViewIds.coe_texture_view)
            bottomTips = overlayView?.findViewById(ViewIds.coe_bottom_tips)
            if (isFirstUse) {
                ThreadUtil.postToMainThread {
                    showBottomTips()
                }
            }
            setCoeTextureView(isFirstUse)
            WindowUtil.hideSoftInput()
            PortalLog.debug(TAG, "Successfully added coe view")
        }.onFailure { e ->
            PortalLog.errorWithException(TAG, "Error adding overlay view: ${e.message}", e)
            release()
        }
    }

    /**
     * 显示动效界面
     *
     * @param isFirstUse 是否首次使用，首次使用动效跟引导动画相关
     * @param isDismissPending 是否需要播放结束动画且不退出应用，适用于播放结束动画前拽松且再次进入拖拽状态
     */
    fun show(
        context: Context, isFirstUse: Boolean, isDismissPending: Boolean
    ) {
        overlayView = LayoutInflater.from(context).inflate(ResLayout.coe_runtime_shader_view, null)
        if (overlayView == null) {
            PortalLog.error(TAG, "Failed to inflate coe view")
            return
        }
        firstUse = isFirstUse
        this.isDismissPending = isDismissPending
        // Views are bound before the drag controller is created, because the controller's ENTER
        // path reads textureView and bottomTips.
        attachViews(firstUse)
        initDragController(context)
    }

    fun setFirstUse(isFirstUse: Boolean) {
        firstUse = isFirstUse
    }

    fun setDismissPending(isDismissPending: Boolean) {
        this.isDismissPending = isDismissPending
    }

    fun setListener(listener: CoeViewListener?) {
        this.listener = listener
    }

    fun initDragController(context: Context) {
        // 添加拖拽控制器初始化
        if (dragController == null) {
            dragController = DragAnimator2().apply {
                // The callback reads firstUse and isDismissPending when each event arrives, so
                // later calls to setFirstUse or setDismissPending still take effect.
                attach(context) { event ->
                    PortalLog.debug(TAG, "onDragEvent: ${event} state:${event.state}")
                    when (event.state) {
                        DragAnimator2.DragState.ENTER -> {
                            if (firstUse) {
                                SharedPrefsUtils.saveFirstUse(context, false)
                            }
                            listener?.onDragEntered(event)
                            playEnterAnimation(firstUse, isDismissPending, event)
                        }

                        // Any ending drag releases the overlay and detaches the controller, so
                        // events only arrive again after another show.
                        DragAnimator2.DragState.END, DragAnimator2.DragState.DROP -> {
                            listener?.onDragEnded()
                            release()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun playEnterAnimation(
        isFirstGuide: Boolean, isDismissPending: Boolean, event: DragAnimator2.DragAnimState
    ) {
        // Once process2 is running, enters are dropped until resumeGlowEffect clears the flag.
        if (isProcess2Running) {
            PortalLog.warn(TAG, "playEnterAnimation failed playing")
            return
        }
        PortalLog.debug(TAG, "playEnterAnimation isFirstUse:${isFirstGuide}, ${isDismissPending}")
        if (isFirstGuide) {
            pendingDragEvent = event
            // No animation is started here; the guide step that is playing reads animationState
            // when it finishes (see runProcessAnimation).
            if (isDismissPending) {
                animationState = 2
            } else {
                animationState = 1
            }
            ThreadUtil.postToMainThread {
                cancelTipAnimator()
                bottomTips?.visibility = View.GONE
            }
        } else if (isDismissPending) {
            // Outside the guide, only a pending dismiss does anything: it starts the end sequence
            // and shows the tip for this event.
            setEndAnimation(event)
            ThreadUtil.runOnMainThreadOrPost {
                listener?.onTipShown(event)
            }
        }
    }

    fun playProcess2Animation(dragEvent: DragAnimator2.DragAnimState?) {
        PortalLog.debug(TAG, "playProcess2Animation ")
        // Set before starting, so an enter that arrives during process2 is rejected.
        isProcess2Running = true
        textureView?.run {
            increaseCoeNumber()
            // When process2 finishes, resetAnimations hides the overlay.
            addAnimationListener(ANIM_PROCESS_2) {
                PortalLog.debug(TAG, "${ANIM_PROCESS_2} End")
                resetAnimations()
            }
            decreaseCoeNumber()
            increaseCoeNumber()
            startAnimation("process2")
            decreaseCoeNumber()
        }
    }

    fun release() {
        removeDragController()
        cancelTipAnimator()
        runCatching {
            PortalLog.debug(TAG, "release textureView")
            // A failure here is only logged; the references below are cleared either way.
            textureView?.releaseCOE()
        }.onFailure { e ->
            PortalLog.errorWithException(TAG, "Error removing overlay view: ${e.message}", e)
        }
        textureView = null
        bottomTips = null
        overlayView = null
    }

    fun removeDragController() {
        dragController?.detach()
        dragController = null
    }

    /**
     * Restores the idle glow: it restarts process1 at full halo alpha and, 50 ms later, makes the
     * texture view and overlay visible again, undoing resetAnimations.
     */
    fun resumeGlowEffect() {
        PortalLog.debug(TAG, "resumeGlowEffect:${overlayView?.visibility}")
        resetDragState()
        textureView?.resume()
        textureView?.run {
            increaseCoeNumber()
            startAnimation(ANIM_PROCESS_1)
            decreaseCoeNumber()
            setAnimationValue("_HaloAlpha", arrayOf(1.0f))
        }
        textureView?.postDelayed({
            textureView?.visibility = View.VISIBLE
            overlayView?.visibility = View.VISIBLE
        }, 50L)
        // Clearing both lets the next enter run through playEnterAnimation with no guide state
        // left over.
        isProcess2Running = false
        animationState = 0
    }

    @Throws(IOException::class, JSONException::class)
    fun setCoeTextureView(
        isFirstGuide: Boolean
    ) {
        textureView?.run {
            // This increase is matched by the decrease at the end of the method, so it spans the
            // whole setup, including the animations started below.
            increaseCoeNumber()
            loadEffect("glow_effect.coz", true, false, GlowEffectOptions(false))
            resume()
        }
        PortalLog.debug(TAG, "setCoeTextureViewView firstUse: ${isFirstGuide}")
        if (isFirstGuide) {
            // default -> guide1 -> guide2 -> guide3 -> default, looping until the drag state changes
            lateinit var guide1: () -> Unit
            // The steps are lateinit so each lambda can name the next step before that step is
            // assigned, which closes the cycle.
            lateinit var guide2: () -> Unit
            lateinit var guide3: () -> Unit
            lateinit var default: () -> Unit
            guide1 = { runProcessAnimation("guide1", guide2) }
            guide2 = { runProcessAnimation("guide2", guide3) }
            guide3 = { runProcessAnimation("guide3", default) }
            default = { runProcessAnimation("default", guide1) }

            // Starts the loop; each step's completion callback calls runProcessAnimation for the
            // next step.
            textureView?.playAnimation("default", false, guide1)
        } else {
            textureView?.startAnimation(ANIM_PROCESS_1)
        }
        textureView?.decreaseCoeNumber()
    }

    fun resetDragState() {
        dragController?.let {
            it.resetState()
        }
    }

    fun setEndAnimation(dragEvent: DragAnimator2.DragAnimState?) {
        // Null when textureView or the process1 animator is missing; only an explicit true defers
        // process2.
        val isPlayingProcess1 = textureView?.animators?.get(ANIM_PROCESS_1)?.isPlay()
        PortalLog.debug(TAG, "setEndAnimation isPlayingProcess1:${isPlayingProcess1}")
        // If process1 is still playing, process2 is started from process1's end listener.
        if (isPlayingProcess1 == true) {
            textureView?.run {
                increaseCoeNumber()
                addAnimationListener(ANIM_PROCESS_1) {
                    PortalLog.debug(TAG, "${ANIM_PROCESS_1} End")
                    playProcess2Animation(dragEvent)
                }
                decreaseCoeNumber()
            }
        } else {
            playProcess2Animation(dragEvent)
        }
    }
}
