/*
 * Builds the floating view that follows the finger during a drag and animates it in and out.
 * initDragView picks one of two modes: a rounded image for blank content, or a text box otherwise.
 * preloadDragImage then fetches a screenshot or a text size on a background thread, applies it on
 * the main thread and sets dragImageReady. After that, setDragPosition moves the view and triggers
 * show or hide animations, which also hide or restore DragEventHandler's drag shadow. initDragView
 * must run first, because the preload reads isTextMode and works on dragView.
 */
package drag

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import animation.DockAnimations
import app.drag.DragEventHandler
import app.ids2.ColorResources
import app.ids2.DimenIds
import app.ids2.DrawableIds
import app.util2.DragTypeUtils
import app.util2.FloatUtils
import app.util2.PortalLog
import app.util2.ThreadUtil
import com.coui.appcompat.imageview.COUIRoundImageView
import com.coui.appcompat.textview.COUITextView
import com.oplus.zalviro.application.App

class DragViewHelper {
    companion object {
        private const val TAG = "DragViewHelper"
        private const val DRAG_TEXT_MAX_LENGTH = 40
    }

    /**
     * Created by initDragView and null until then, so every method here does nothing or logs when
     * it is missing.
     */
    private var dragView: View? = null

    /**
     * Square side in pixels for the default image and the collapsed text box; it falls back to 0
     * when no App instance is available.
     */
    val dragSize by lazy {
        App.getInstance()?.resources?.getDimensionPixelSize(DimenIds.drag_view_width_height) ?: 0
    }

    /**
     * Set only on the main thread after the preload finishes. setDragPosition starts no animation
     * until it is true.
     */
    @Volatile
    private var dragImageReady = false

    /**
     * Read by the background preload and by showDragView to choose between the text path and the
     * image path.
     */
    @Volatile
    private var isTextMode = false

    /**
     * Holds the screenshot fetched on the background thread; a non-null value also stops a second
     * preload.
     */
    private var dragImage: Bitmap? = null

    /**
     * Last direction passed to showDragView, used to tell when the direction changes.
     */
    private var showing = false

    /**
     * Fraction of the view height placed above the finger. It is 0.5 for centred, 0.35 for
     * screenshot sources, and it is moved back toward 0.5 by the enter zoom.
     */
    private var dragScale = 0.5f

    /**
     * Measured width of the text drag; it stays 0x0 until prepareDragTextView receives a positive
     * size.
     */
    @Volatile
    private var dragTextSize: Size = Size(0, 0)

    fun getDragView(): View? {
        return dragView
    }

    /**
     * Any exception while building the view is caught and logged, which leaves dragView null.
     */
    fun initDragView(context: Context, content: CharSequence?) {
        PortalLog.debug(TAG, "init text: $content")
        runCatching {
            // A null or whitespace-only text means an image drag, so a fixed-size rounded image
            // view starts invisible (alpha 0).
            if (content.isNullOrBlank()) {
                dragView = COUIRoundImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(dragSize, dragSize)
                    clipToOutline = true
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    adjustViewBounds = true
                    setType(1)
                    alpha = 0f
                    setBorderRectRadius(context.resources.getDimensionPixelSize(DimenIds.drag_icon_radius))
                }
                // A screenshot source anchors the view lower under the finger: with a height of
                // 200, the top sits 70 px above the finger instead of 100.
                if (DragInfoModel.isScreenshotDragSource()) {
                    dragScale = 0.35f
                }
            } else {
                dragView = COUITextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(dragSize, dragSize)
                    val padding = context.resources.getDimensionPixelSize(DimenIds.dp_6)
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setBackgroundResource(DrawableIds.drag_view_background)
                    setTextColor(context.getColor(ColorResources.text_black))
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(DimenIds.dragview_text_size)
                    )
                    // 设置文本断行策略
                    breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
                    hyphenationFrequency = android.text.Layout.HYPHENATION_FREQUENCY_FULL

                    minWidth = dragSize
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 4
                    alpha = 0f
                    // Text longer than 40 characters is cut to its first 40. For example, 55
                    // characters become 40, and maxLines 4 with an end ellipsis limits the box
                    // further.
                    val validContent = if (content.length > DRAG_TEXT_MAX_LENGTH) {
                        content.subSequence(0, DRAG_TEXT_MAX_LENGTH)
                    } else {
                        content
                    }
                    text = validContent
                }
                isTextMode = true
            }
        }.onFailure {
            PortalLog.error(TAG, "DragViewHelper init failed:${it.message}")
        }
    }

    /**
     * Returns early when a bitmap already exists or the view is ready, so repeated calls do not
     * refetch. The work itself runs delayed on a background thread.
     */
    fun preloadDragImage() {
        if (dragImage != null || dragImageReady) {
            PortalLog.debug(TAG, "preloadDragImage dragImage is null or prepared: $dragImageReady")
            return
        }
        ThreadUtil.runInBackgroundDelayed {
            PortalLog.debug(TAG, "preloadDragImage start:$isTextMode")
            if (isTextMode) {
                prepareDragTextView()
            } else {
                applyDragImage()
            }
        }
    }

    /**
     * Runs on the background thread: it grabs the shadow screenshot there, then hops to the main
     * thread to change the view.
     */
    private fun applyDragImage() {
        dragImage = DragEventHandler.getDragShadowScreenshot()
        val isPicture = DragBitmapUtils.isBitmapValid(dragImage)
        val width = dragImage?.width
        val height = dragImage?.height
        PortalLog.debug(TAG, "preloadDragImage end $dragImage $width $height $isPicture")

        ThreadUtil.runOnMainDelayed {
            dragView?.let { view ->
                if (view is COUIRoundImageView) {
                    val context = view.context
                    val defaultSize = context.resources.getDimensionPixelSize(
                        DimenIds.drag_view_width_height
                    )
                    // A valid bitmap is shown at its own pixel size, with a zero width or height
                    // replaced by the default size. An invalid bitmap shows the file-type icon
                    // instead.
                    val drawToImage = dragImage?.also { bm ->
                        if (isPicture) {
                            view.setImageBitmap(bm)
                            val lp = view.layoutParams
                            lp.width = if (bm.width == 0) defaultSize else bm.width
                            lp.height = if (bm.height == 0) defaultSize else bm.height
                            view.layoutParams = lp
                        } else {
                            view.setImageResource(resolveDefaultIcon())
                        }
                    }
                    // No screenshot at all also falls back to the file-type icon.
                    if (drawToImage == null) {
                        view.setImageResource(resolveDefaultIcon())
                    }
                    view.alpha = 0f
                    // Ready is set only when the view is an image view; otherwise setDragPosition
                    // never animates this mode.
                    dragImageReady = true
                }
            }
        }
    }

    /**
     * Reads the drag size on the background thread, then applies only its width to the text view
     * on the main thread.
     */
    private fun prepareDragTextView() {
        val dragTextSize = DragEventHandler.getDragViewSize()
        PortalLog.debug(TAG, "prepareDragText start $dragTextSize")
        ThreadUtil.runOnMainDelayed {
            // A missing or non-positive size keeps the dragSize layout but still marks the view
            // ready, so the drag is not blocked.
            if (dragTextSize != null && dragTextSize.width > 0 && dragTextSize.height > 0) {
                this@DragViewHelper.dragTextSize = dragTextSize
                dragView?.let { view ->
                    if (view is COUITextView) {
                        val lp = view.layoutParams
                        lp.width = dragTextSize.width
                        view.layoutParams = lp
                        view.alpha = 0f
                        dragImageReady = true
                    }
                }
            } else {
                dragImageReady = true
            }
        }
    }

    /**
     * Moves the view so the finger sits at its horizontal centre and dragScale of its height down.
     * With a 200x200 view, scale 0.5 and a touch at (500, 800), the view lands at (400, 700).
     */
    fun setDragPosition(rawX: Float, rawY: Float, smooth: Boolean) {
        dragView?.let { view ->
            view.x = (rawX - view.layoutParams.width / 2f)
            view.y = (rawY - view.layoutParams.height * dragScale)
            // The position is updated even before the view is ready, but no animation starts until
            // the preload is done or while one is running.
            if (!dragImageReady || DragAnimator.isAnimating()) return@let
            // A non-smooth move while the view is invisible shows it; a smooth move while it is
            // visible hides it. Any other case leaves the view alone.
            if (!smooth && view.alpha == 0f) {
                PortalLog.debug(TAG, "setDragPosition show dragView: $rawX $rawY ${view.x} ${view.y}")
                showDragView(true)
            } else if (smooth && !FloatUtils.isNearlyEqual(view.alpha, 0f)) {
                showDragView(false)
            }
        } ?: PortalLog.error(TAG, "setDragPosition dragView is null")
    }

    /**
     * When the direction changes, the running animation is cancelled first; a repeat of the same
     * direction starts another one without cancelling.
     */
    private fun showDragView(enter: Boolean) {
        PortalLog.debug(TAG, "show enter:$enter old:$showing")
        if (showing != enter) {
            DragAnimator.cancelActiveAnimator()
        }
        if (isTextMode) {
            animateTextDragView(enter)
        } else {
            animateDragView(enter)
        }
        showing = enter
    }

    /**
     * Entering zooms the view out and removes the drag shadow on the view's next frame. Leaving
     * zooms in and restores the shadow at once.
     */
    private fun animateDragView(enter: Boolean) {
        dragView?.let {
            if (enter) {
                // Captures the scale at the start so progress can interpolate from it. For
                // example, 0.35 at progress 0.5 gives 0.35 + 0.15 × 0.5 = 0.425.
                val startScale = dragScale
                DragAnimator.startViewZoom(
                    it,
                    true,
                    object : DragAnimator.DragAnimationCallback {
                        override fun onAnimationStart() {
                            PortalLog.debug(TAG, "start drag view zoomOut animation")
                            dragView?.post {
                                DragEventHandler.dismissDragShadowView()
                                PortalLog.debug(TAG, "start drag view dismiss drag shadow view")
                            }
                        }

                        override fun onAnimationProgress(value: Float) {
                            dragScale = (startScale + (0.5f - startScale) * value)
                        }

                        override fun onAnimationFinished(canceled: Boolean) {
                            PortalLog.debug(TAG, "end drag view zoomOut animation")
                        }
                    }
                )
            } else {
                DragAnimator.startViewZoom(
                    it,
                    false,
                    object : DragAnimator.DragAnimationCallback {
                        override fun onAnimationStart() {
                            PortalLog.debug(TAG, "start drag view zoomIn animation")
                            DragEventHandler.showDragShadowView()
                        }

                        override fun onAnimationProgress(value: Float) {
                        }

                        override fun onAnimationFinished(canceled: Boolean) {
                            PortalLog.debug(TAG, "end drag view zoomIn animation")
                        }
                    }
                )
            }
        }
    }

    /**
     * Text mode grows the box from a dragSize square when entering. When leaving, it animates
     * between the measured text width and dragSize, so dragTextSize must be set by then.
     */
    private fun animateTextDragView(enter: Boolean) {
        if (enter) {
            DragAnimator.startTextZoom(
                dragView as COUITextView,
                dragSize,
                dragSize,
                true,
                object : DragAnimator.DragAnimationCallback {
                    override fun onAnimationStart() {
                        PortalLog.debug(TAG, "start drag view zoomOut animation")
                        dragView?.post {
                            DragEventHandler.dismissDragShadowView()
                            PortalLog.debug(TAG, "start drag view dismiss drag shadow view")
                        }
                    }

                    override fun onAnimationProgress(value: Float) {
                    }

                    override fun onAnimationFinished(canceled: Boolean) {
                        PortalLog.debug(TAG, "end drag view zoomOut animation")
                    }
                }
            )
        } else {
            DragAnimator.startTextZoom(
                dragView as COUITextView,
                dragTextSize.width,
                dragSize,
                false,
                object : DragAnimator.DragAnimationCallback {
                    override fun onAnimationStart() {
                        PortalLog.debug(TAG, "start drag view zoomIn animation")
                        DragEventHandler.showDragShadowView()
                    }

                    override fun onAnimationProgress(value: Float) {
                    }

                    override fun onAnimationFinished(canceled: Boolean) {
                        PortalLog.debug(TAG, "end drag view zoomIn animation")
                    }
                }
            )
        }
    }

    /**
     * Makes the view invisible without removing it and raises it above its siblings.
     */
    fun hideDragView() {
        dragView?.alpha = 0f
        dragView?.bringToFront()
    }

    /**
     * Screenshot sources hand back to the system shadow: on drop the view is removed from layout,
     * otherwise it plays the hide animation. Other sources just scale the view to zero.
     */
    fun onDragOver(action: Int) {
        PortalLog.debug(TAG, "drag over:$action")
        if (DragInfoModel.isScreenshotDragSource()) {
            PortalLog.debug(TAG, "drag over screen short app")
            if (action == DragEvent.ACTION_DROP) {
                DragEventHandler.showDragShadowView()
                dragView?.visibility = View.GONE
            } else {
                showDragView(false)
            }
            // Resets the anchor so a later show starts from the lower screenshot position again.
            dragScale = 0.35f
        } else {
            dragView?.let {
                DockAnimations.scaleToZero(it)
            }
        }
    }

    /**
     * Picks an icon from only the first cached file-type flag. An empty or missing cache, or an
     * unlisted flag, gives the unknown icon.
     */
    private fun resolveDefaultIcon(): Int {
        val cached = DragTypeUtils.fileTypeCache
        PortalLog.debug(TAG, "getDefaultDragImage fileTypes: $cached")
        if (cached.isNullOrEmpty()) {
            return DrawableIds.ic_default_unknown
        }
        val firstFileType = cached[0]
        PortalLog.debug(TAG, "getDefaultDragImage firstFileType: $firstFileType")
        // Map the first file type flag to its default icon
        return when (firstFileType) {
            1342177280 -> DrawableIds.ic_default_7z
            1073741824 -> DrawableIds.ic_default_rar
            536870912 -> DrawableIds.ic_default_zip
            512 -> DrawableIds.ic_default_text
            16 -> DrawableIds.ic_default_video
            8 -> DrawableIds.ic_default_audio
            4 -> DrawableIds.ic_default_img
            64 -> DrawableIds.ic_default_apk
            else -> DrawableIds.ic_default_unknown
        }
    }
}
