/*
 * Captures the visible app tasks on screen as a Bitmap through the vendor window manager, leaving
 * out this process's own windows. takeScreenShot gathers the task IDs of visible base application
 * windows. If any of those tasks belongs to a launcher-like package, it loads the wallpaper first
 * and lays the task capture over it; otherwise it returns the capture alone. Every capture goes
 * through takeScreenshotForTasks, which wraps a hardware buffer. Failures are logged and turned
 * into fallbacks or null rather than thrown.
 */
package app.settlement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Rect
import android.view.OplusWindowManager
import android.view.WindowManager
import android.view.inspector.WindowInspector
import androidx.core.graphics.createBitmap
import app.util.Logger
import com.oplus.app.OplusScreenShotOptions

object WindowScreenShotUtils {

    /**
     * 检查任务列表中是否包含桌面任务
     */
    private fun containsDesktopTask(mTasks: IntArray, manager: OplusWindowManager): Boolean {
        // Queries the window list again rather than reusing the one from getVisibleTaskIds; only
        // the first matching window of each task is tested, and the first launcher-like hit ends
        // the search.
        val allWindows = manager.getAllVisibleWindowInfo()
        for (taskId in mTasks) {
            val desktopWindow = allWindows.firstOrNull { it.taskId == taskId && it.type == 1 }
            if (desktopWindow != null && isDesktopPackage(desktopWindow.packageName)) {
                Logger.info("WindowScreenShotUtils", "containsDesktopTask: Found desktop task: taskId=$taskId, packageName=${desktopWindow.packageName}")
                return true
            }
        }
        return false
    }

    /**
     * 获取当前可见窗口的任务ID
     */
    private fun getVisibleTaskIds(manager: OplusWindowManager): IntArray {
        val allWindows = manager.getAllVisibleWindowInfo()
        val appWindows = allWindows.filter { it.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
        // distinct keeps first-seen order, so windows in tasks 12, 12 and 7 give [12, 7]; with no
        // app windows the array is empty and is still passed on to the capture.
        return appWindows.map { it.taskId }.distinct().toIntArray()
    }

    /**
     * 获取屏幕尺寸
     */
    fun getDisplaySize(context: Context): Pair<Int, Int> {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels to displayMetrics.heightPixels
    }

    /**
     * 检查是否为桌面包名
     */
    private fun isDesktopPackage(packageName: String?): Boolean {
        // These are case-insensitive substring checks, so a name such as "com.example.homescreen"
        // also counts; a null name is never treated as a desktop.
        return packageName?.let {
            it.contains("launcher", true) ||
            it.contains("home", true) ||
            it.contains("desktop", true) ||
            it == "com.android.launcher" ||
            it.contains("com.android.systemui", true)
        } ?: false
    }

    /**
     * 叠加两个位图
     */
    private fun overlayBitmaps(background: Bitmap, overlay: Bitmap): Bitmap {
        var resultBitmap: Bitmap? = null
        return runCatching {
            // 硬件位图不能作为绘制目标，改用 ARGB_8888
            val config = when (background.config) {
                Bitmap.Config.HARDWARE, null -> Bitmap.Config.ARGB_8888
                else -> background.config
            } ?: Bitmap.Config.ARGB_8888
            // The result takes the background's size, and the overlay is drawn unscaled at the
            // top-left, so a larger overlay is clipped and a smaller one leaves the background
            // visible around it.
            val bitmap = createBitmap(
                background.width,
                background.height,
                config
            )
            resultBitmap = bitmap
            val canvas = Canvas(bitmap)

            canvas.drawBitmap(background, 0f, 0f, null)

            // A software canvas cannot draw a HARDWARE bitmap, so such an overlay is copied to
            // ARGB_8888 first and that copy is recycled after drawing; the caller's own bitmaps
            // are not recycled here.
            val overlayToDraw = if (overlay.config == Bitmap.Config.HARDWARE) {
                val softwareBitmap = overlay.copy(Bitmap.Config.ARGB_8888, false)
                softwareBitmap
            } else {
                overlay
            }

            canvas.drawBitmap(overlayToDraw, 0f, 0f, null)

            // 回收临时的软件位图（如果是从原图复制的）
            if (overlay.config == Bitmap.Config.HARDWARE && !overlayToDraw.isRecycled) {
                overlayToDraw.recycle()
            }

            bitmap
        }.getOrElse { e ->
            Logger.error("WindowScreenShotUtils", "Failed to overlay bitmaps", e)
            // On failure the half-built result is dropped and the background is returned instead,
            // as a software copy when it is HARDWARE; if even that copy fails, the trailing elvis
            // returns the original background, so this method never returns null.
            runCatching { resultBitmap?.recycle() }
            runCatching {
                if (background.config == Bitmap.Config.HARDWARE) {
                    background.copy(Bitmap.Config.ARGB_8888, false)
                } else {
                    background
                }
            }.onFailure {
                Logger.error("WindowScreenShotUtils", "Failed to return background as fallback", it)
            }.getOrNull()
        } ?: background
    }

    /**
     * 提前获取桌面壁纸Bitmap
     */
    private fun preloadWallpaper(context: Context): Bitmap? {
        return try {
            val displayMetrics = context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            val drawable = app.ui.WallpaperColorUtils.getWallpaper(context)
            // The bitmap always has display size, and the drawable is stretched to fill it
            // whatever its own size; with no wallpaper drawable it stays blank.
            val bitmap = createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)

            // 将壁纸绘制到Bitmap上
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
            }

            Logger.info("WindowScreenShotUtils", "preloadWallpaper: Successfully preloaded wallpaper bitmap with size: ${width}x${height}")
            bitmap
        } catch (e: Throwable) {
            // 捕获所有异常类型，包括 Error
            Logger.error("WindowScreenShotUtils", "preloadWallpaper: Failed to preload wallpaper", e)
            // Returning null makes takeDesktopScreenshotWithWallpaper hand back the bare task
            // capture with no wallpaper underneath.
            null
        }
    }

    /**
     * 处理桌面任务截屏
     */
    private fun takeDesktopScreenshotWithWallpaper(
        manager: OplusWindowManager,
        mTasks: IntArray,
        mSourceCrop: Rect,
        originalWallpaperBitmap: Bitmap?
    ): Bitmap? {
        var windowScreenshot: Bitmap? = null
        return runCatching {
            val screenshot = takeScreenshotForTasks(manager, mTasks, mSourceCrop)
            windowScreenshot = screenshot
            // When both the capture and the wallpaper exist, the combined bitmap is returned and
            // neither input is recycled here.
            when {
                screenshot == null -> null
                originalWallpaperBitmap != null -> overlayBitmaps(originalWallpaperBitmap, screenshot)
                else -> screenshot
            }
        }.getOrElse { e ->
            Logger.error("WindowScreenShotUtils", "takeDesktopScreenshotWithWallpaper: Failed to take desktop screenshot with wallpaper", e)
            // The passed wallpaper is recycled on failure, so the caller must not use it
            // afterwards; the capture is then tried once more without a wallpaper, giving null if
            // that also fails.
            runCatching { windowScreenshot?.recycle() }
            runCatching { originalWallpaperBitmap?.recycle() }
            runCatching {
                takeScreenshotForTasks(manager, mTasks, mSourceCrop)
            }.onFailure {
                Logger.error("WindowScreenShotUtils", "takeDesktopScreenshotWithWallpaper: Failed to take normal screenshot content as fallback", it)
            }.getOrNull()
        }
    }

    private fun takeScreenshotForTasks(
        manager: OplusWindowManager,
        mTasks: IntArray,
        mSourceCrop: Rect
    ): Bitmap? {
        // 获取所有全局窗口视图的token
        val allWindowTokens = WindowInspector.getGlobalWindowViews().mapNotNull { it.windowToken }

        val screenShotOptions = OplusScreenShotOptions().apply {
            this.mScaleIndex = 1.0f
            this.mFullDisplay = false
            this.mTasks = mTasks
            this.mSourceCrop = mSourceCrop
            this.mExcludeWindows = allWindowTokens.toTypedArray()
        }

        val screenShotResult = manager.getScreenshot(screenShotOptions) ?: return null
        val colorSpace = when {
            // mColorSpaceNamed is used as an index into ColorSpace.Named: 0 selects SRGB, while -1
            // or any index past the last entry leaves the color space null.
            screenShotResult.mColorSpaceNamed >= 0 && screenShotResult.mColorSpaceNamed < ColorSpace.Named.entries.size ->
                ColorSpace.get(ColorSpace.Named.entries[screenShotResult.mColorSpaceNamed])
            else -> null
        }
        // The buffer is closed right after wrapping, even when wrapHardwareBuffer returns null;
        // the returned bitmap is HARDWARE, which is why overlayBitmaps copies before drawing.
        return Bitmap.wrapHardwareBuffer(screenShotResult.mHardwareBuffer, colorSpace)
            .also { screenShotResult.mHardwareBuffer.close() }
    }

    /**
     * 截取屏幕截图
     * 主方法，协调整个截屏流程
     */
    fun takeScreenShot(context: Context): Bitmap? {
        Logger.info("WindowScreenShotUtils", "Starting screenshot process")
        try {
            val manager = OplusWindowManager()
            val (w, h) = getDisplaySize(context)
            Logger.info("WindowScreenShotUtils", "takeScreenShot $w x $h")

            // The crop covers the whole display from the origin; for example, 1080 by 2400 pixels
            // gives Rect(0, 0, 1080, 2400).
            val mSourceCrop = Rect(0, 0, w, h)
            val mTasks = getVisibleTaskIds(manager)
            val mTasksStr = mTasks.contentToString()
            Logger.info("WindowScreenShotUtils", "takeScreenShot task IDs: $mTasksStr")

            // 检查是否包含桌面任务
            val containsDesktopTask = containsDesktopTask(mTasks, manager)

            // The desktop check decides whether the wallpaper is loaded. Because the wallpaper is
            // fetched before the capture, a wallpaper failure only removes the background layer.
            val bitmap = if (containsDesktopTask) {
                // 处理桌面任务截屏

                // 提前获取壁纸bitmap
                val wallpaperBitmap = preloadWallpaper(context)

                takeDesktopScreenshotWithWallpaper(manager, mTasks, mSourceCrop, wallpaperBitmap)
            } else {
                // 处理普通应用截屏
                val screenShot = takeScreenshotForTasks(manager, mTasks, mSourceCrop)
                screenShot
            }
            Logger.info("WindowScreenShotUtils", "takeScreenShot process completed")
            return bitmap
        } catch (e: Throwable) {
            Logger.error("WindowScreenShotUtils", "Failed to takeScreenshot", e)
            return null
        }
    }

}
