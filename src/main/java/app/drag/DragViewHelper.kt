/*
 * Builds and drives the floating view that follows the finger during a drag. initDragView creates
 * either a padded text view for non-blank text or a rounded image view, and records which one in
 * textDrag. preloadDragImage then fills that view off the main thread: it fetches a bitmap or a
 * text size from RecommendManager and posts the sizing back to the main thread, where
 * dragImageReady is finally set. Until that flag is true, setDragPosition only moves the
 * still-transparent view. After that, it fades the view in on the first move and out on release
 * through showDragView, which dispatches to DragAnimator.
 */
package app.drag

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.animation.SpringAnimations
import app.recommend.RecommendManager
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.ResIds
import app.util.CheckDragUtils
import app.util.FloatUtils
import app.util.Logger
import app.util.ShareUtils2
import app.util.ThreadUtil
import com.coui.appcompat.imageview.COUIRoundImageView
import com.coui.appcompat.textview.COUITextView
import com.oplus.zalviro.application.App

/**
 * 拖拽时的图标加载工具
 */
class DragViewHelper {

    companion object {
        private const val TAG = "DragViewHelper"
    }

    /**
     * Null until initDragView succeeds; hideDragView, onDragOver, setDragPosition and
     * animateDragImage do nothing with it while it is null.
     */
    private var dragView: View? = null

    /**
     * Bitmap fetched on the background thread by loadDragImage; while it stays null and the ready
     * flag is false, preloadDragImage may start a load.
     */
    private var dragImage: Bitmap? = null

    /**
     * Set to true only inside main-thread callbacks posted by loadDragImage or prepareDragText;
     * volatile because preloadDragImage and setDragPosition read it to decide whether loading is
     * done and the view may be shown.
     */
    @Volatile
    private var dragImageReady = false

    /**
     * True once a text view was created; selects the text path in preloadDragImage and
     * showDragView.
     */
    @Volatile
    private var textDrag = false

    /**
     * Last state requested from showDragView, compared with the next request so a running
     * animation is cancelled only when the direction changes.
     */
    private var showing = false

    /**
     * Stays 0x0 unless prepareDragText received a size with both sides positive; its width is used
     * as the hide-animation width for text.
     */
    @Volatile
    private var dragSize: Size = Size(0, 0)

    /**
     * Resolved once on first use; falls back to 0 when the app context is missing, which gives
     * zero-sized views.
     */
    private val defaultSize: Int by lazy {
        App.getAppContext()?.resources?.getDimensionPixelSize(ResIds.drag_view_width_height) ?: 0
    }

    /**
     * 拖动图标相对触点的纵向锚点比例，默认居中
     */
    private var dragScale: Float = 0.5f

    /**
     * Makes the view transparent without removing it and raises it above its siblings, so the next
     * non-release move in setDragPosition fades it in again.
     */
    fun hideDragView() {
        dragView?.alpha = 0f
        dragView?.bringToFront()
    }

    fun getDragView(): View? = dragView

    /**
     * For the screenshot app, area 3 hands over to the recommend shadow and takes the view out of
     * layout, while any other area animates the view out. Both branches lower the anchor to 0.35,
     * so the view later sits higher over the finger. Other apps only get a spring scale-out.
     */
    fun onDragOver(area: Int) {
        Logger.debug(TAG, "drag over:$area")

        if (ShareUtils2.isScreenshotApp()) { //手机截屏
            Logger.debug(TAG, "drag over screen short app")
            if (area == 3) {
                RecommendManager.showDragShadow()
                dragView?.visibility = View.GONE
            } else {
                showDragView(false)
            }
            dragScale = 0.35f
        } else {
            dragView?.let {
                SpringAnimations.scaleOut(it)
            }
        }
    }

    /**
     * Chooses a placeholder drawable from only the first entry of getFileTypes(). A null or empty
     * list, or a code with no branch below, gives the unknown-file drawable.
     */
    private fun getDefaultDragImage(): Int {
        val fileTypes = CheckDragUtils.getFileTypes()
        Logger.debug(TAG, "getDefaultDragImage fileTypes: $fileTypes")
        if (!fileTypes.isNullOrEmpty()) {
            val firstFileType = fileTypes.first()
            Logger.debug(TAG, "getDefaultDragImage firstFileType: $firstFileType")
            return when (firstFileType) {
                4 -> {
                    DrawableIds.ic_default_img
                }
                512 -> {
                    DrawableIds.ic_default_text
                }
                536870912 -> {
                    DrawableIds.ic_default_zip
                }
                1073741824 -> {
                    DrawableIds.ic_default_rar
                }
                64 -> {
                    DrawableIds.ic_default_apk
                }
                1342177280 -> {
                    DrawableIds.ic_default_7z
                }
                16 -> {
                    DrawableIds.ic_default_video
                }
                8 -> {
                    DrawableIds.ic_default_audio
                }
                else -> {
                    DrawableIds.ic_default_unknown
                }
            }
        }
        return DrawableIds.ic_default_unknown
    }

    /**
     * 获取拖动视图的大小
     */
    fun getDragViewSize(): Int {
        return defaultSize
    }

    /**
     * 初始化拖拽视图元素
     */
    fun initDragView(context: Context, text: CharSequence?) {
        Logger.debug(TAG, "init text: $text")
        try {
            // Non-blank text takes the text path; null, empty or whitespace-only text gets an
            // image view instead.
            if (text != null && !text.isBlank()) {
                dragView = COUITextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            getDragViewSize(),
                            getDragViewSize()
                    )
                    val padding = context.resources.getDimensionPixelSize(ResIds.dp_6)
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setBackgroundResource(DrawableIds.drag_view_background)
                    setTextColor(context.getColor(ColorIds.text_black))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(ResIds.dragview_text_size))
                    breakStrategy = 0
                    hyphenationFrequency = 2
                    // Together with the square layout params, keeps the text box at least the
                    // default size wide; prepareDragText may widen it later.
                    minWidth = getDragViewSize()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 4
                    // Created transparent so nothing shows until setDragPosition sees
                    // dragImageReady and fades it in; the image view below starts the same way.
                    alpha = 0f
                    setText(text)
                }
                textDrag = true
            } else {
                dragView =
                        COUIRoundImageView(context).apply {
                            layoutParams =
                                    ViewGroup.LayoutParams(
                                            getDragViewSize(),
                                            getDragViewSize(),
                                    )
                            clipToOutline = true
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            adjustViewBounds = true
                            setType(1)
                            alpha = 0f
                            setBorderRectRadius(context.resources.getDimensionPixelSize(ResIds.drag_icon_radius))
                        }
                // In the screenshot app the image view is anchored higher from the start, the same
                // value onDragOver sets.
                if (ShareUtils2.isScreenshotApp()) {
                    dragScale = 0.35f
                }
            }
        }catch (ex: Throwable) {
            // Failures are only logged and dragView keeps its previous value, so later calls see
            // the earlier view or null.
            Logger.error(TAG, "DragViewHelper init failed:${ex.message}")
        }
    }

    /**
     * 预加载拖动视图
     */
    fun preloadDragImage() {
        if (dragImage == null && !dragImageReady) {
            // The fetch runs on a background thread; both helpers post their view changes back to
            // the main thread.
            ThreadUtil.runBackground {
                Logger.debug(TAG, "preloadDragImage start:$textDrag")
                if (textDrag) {
                    prepareDragText()
                } else {
                    loadDragImage()
                }
            }
        } else {
            Logger.debug(TAG, "preloadDragImage dragImage is null or prepared: $dragImageReady")
        }
    }

    private fun loadDragImage() {
        // May be null, in which case the file-type placeholder is shown.
        dragImage = RecommendManager.getDragBitmap()
        val isAppIcon = DragImageUtils.isAppIcon(dragImage)
        Logger.debug(TAG, "preloadDragImage end $dragImage ${dragImage?.width} ${dragImage?.height} $isAppIcon")
        ThreadUtil.postOnMain {
            (dragView as? COUIRoundImageView)?.let { imgView ->
                val allowCrop = isAppIcon
                // Reads the same resource as the lazy defaultSize field, through the view's
                // context.
                val defaultSize = imgView.context.resources.getDimensionPixelSize(ResIds.drag_view_width_height)
                dragImage?.let {
                    // Only app icons are shown as the bitmap itself, and the view takes the
                    // bitmap's pixel size: a 144x96 icon makes a 144x96 view, and a zero side
                    // falls back to the default size. Any other bitmap is replaced by a file-type
                    // placeholder.
                    if (allowCrop) { //处理app icon，需要创建实际的宽和高
                        imgView.setImageBitmap(it)
                        val lp = imgView.layoutParams
                        lp.width = if(it.width == 0) defaultSize else it.width
                        lp.height = if(it.height == 0) defaultSize else it.height
                        imgView.layoutParams = lp
                    } else {
                        imgView.setImageResource(getDefaultDragImage())
                    }
                } ?: imgView.setImageResource(getDefaultDragImage())
                // Kept transparent here; the fade-in happens in setDragPosition once it sees the
                // ready flag below.
                imgView.alpha = 0f
                dragImageReady = true
            }
        }
    }

    private fun prepareDragText() {
        // The returned Size's width becomes the text view width; its height only has to be
        // positive.
        val maxWidth = RecommendManager.getDragTextSize()
        Logger.debug(TAG, "prepareDragText start $maxWidth")
        ThreadUtil.postOnMain {
            // A missing or non-positive size still marks loading as ready, so the view fades in at
            // the default square size.
            if (maxWidth != null && maxWidth.width > 0 && maxWidth.height > 0) {
                dragSize = maxWidth
                (dragView as? COUITextView)?.apply {
                    val lp = layoutParams
                    lp.width = maxWidth.width
                    layoutParams = lp
                    alpha = 0f
                    dragImageReady = true
                }
            } else {
                dragImageReady = true
            }
        }
    }

    /**
     * 设置拖拽控件坐标
     * @param x 拖拽点x坐标
     * @param y 拖拽点y坐标
     */
    fun setDragPosition(x: Float, y: Float, release: Boolean) {
        // Copied to a local so that the null check and the moves below use one reference.
        val dragView = this.dragView
        if (dragView == null) {
            Logger.error(TAG, "setDragPosition dragView is null")
            return
        }
        // Centres the view horizontally on the touch point and puts dragScale of its height above
        // the point. For example, a 100x100 view at touch (500, 800) gets x 450, and y 750 with
        // 0.5 or y 765 with 0.35. Layout params are read, so new sizes apply before layout runs.
        dragView.x = x - dragView.layoutParams.width / 2.0f
        dragView.y = y - dragView.layoutParams.height * dragScale
        // Visibility changes wait for loading to finish and for any running animation to end. A
        // move while fully transparent fades the view in, and a release fades it out while it is
        // still visibly non-transparent.
        if (dragImageReady && !DragAnimator.isAnimating()) {
            if ((!release && dragView.alpha == 0f)) {
                Logger.debug(TAG, "setDragPosition show dragView: $x $y ${dragView.x} ${dragView.y}")
                showDragView(true)
            } else if (release && !FloatUtils.isNear(dragView.alpha, 0f)){
                showDragView(false)
            }
        }
    }

    /**
     * 显示Drag View
     */
    fun showDragView(show: Boolean) {
        Logger.debug(TAG, "show enter:$show old:$showing")
        // Cancels only when the direction flips; the matching animation below is started on every
        // call.
        if (showing != show) {
            DragAnimator.cancelAnimation()
        }
        if (textDrag) {
            animateDragText(show)
        } else {
            animateDragImage(show)
        }
        showing = show
    }

    private fun animateDragImage(zoomIn: Boolean) {
        dragView?.let {
            if (zoomIn) {
                // Captured once so the interpolation below eases from the anchor in effect when
                // the animation began.
                val startScale = dragScale
                DragAnimator.animateImage(it, zoomIn, object : DragAnimator.Listener {
                    override fun onStart() {
                        Logger.debug(TAG, "start drag view zoomOut animation")
                        // Posted to the view's queue, so the shadow is dismissed on the main
                        // thread after the animation has started.
                        dragView?.post {
                            RecommendManager.dismissDragShadow()
                            Logger.debug(TAG, "start drag view dismiss drag shadow view")
                        }
                    }

                    override fun onProgress(scale: Float) {
                        // Moves the anchor linearly back to the centre: from 0.35, progress 0.5
                        // gives 0.425 and progress 1 gives 0.5.
                        dragScale = startScale + (0.5f - startScale) * scale
                    }

                    override fun onEnd(zoomIn: Boolean) {
                        Logger.debug(TAG, "end drag view zoomOut animation")
                    }
                })
            } else {
                // Hiding brings back the recommend shadow as the view animates out.
                DragAnimator.animateImage(it, zoomIn, ZoomInListener())
            }
        }
    }

    private fun animateDragText(zoomIn: Boolean) {
        if (zoomIn) {
            // The cast relies on textDrag, which is set only right after a COUITextView was
            // assigned. Showing passes the default size for both dimensions.
            DragAnimator.animateText(dragView as COUITextView, getDragViewSize(), getDragViewSize(), zoomIn, object : DragAnimator.Listener {
                override fun onStart() {
                    Logger.debug(TAG, "start drag view zoomOut animation")
                    dragView?.post {
                        RecommendManager.dismissDragShadow()
                        Logger.debug(TAG, "start drag view dismiss drag shadow view")
                    }
                }

                override fun onProgress(scale: Float) {}

                override fun onEnd(zoomIn: Boolean) {
                    Logger.debug(TAG, "end drag view zoomOut animation")
                }
            })
        } else {
            // Hiding passes the measured width from dragSize instead of the default width.
            DragAnimator.animateText(dragView as COUITextView, dragSize.width, getDragViewSize(), zoomIn, ShadowZoomInListener())
        }
    }

    /**
     * Used when hiding images; shows the recommend shadow as the animation starts.
     */
    private class ZoomInListener: DragAnimator.Listener {
        override fun onStart() {
            Logger.debug(TAG, "start drag view zoomIn animation")
            RecommendManager.showDragShadow()
        }

        override fun onProgress(scale: Float) {}

        override fun onEnd(zoomIn: Boolean) {
            Logger.debug(TAG, "end drag view zoomIn animation")
        }
    }

    /**
     * Behaves the same as ZoomInListener and is used when hiding text.
     */
    private class ShadowZoomInListener: DragAnimator.Listener {
        override fun onStart() {
            Logger.debug(TAG, "start drag view zoomIn animation")
            RecommendManager.showDragShadow()
        }

        override fun onProgress(scale: Float) {}

        override fun onEnd(zoomIn: Boolean) {
            Logger.debug(TAG, "end drag view zoomIn animation")
        }
    }

}
