package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Rect
import android.os.IBinder
import android.view.OplusWindowManager
import android.view.inspector.WindowInspector
import app.anim.WallpaperColorUtils
import app.util2.PortalLog
import com.oplus.app.OplusScreenShotOptions

object WindowScreenShotUtils {

    private fun containsDesktopTask(taskIds: IntArray, manager: OplusWindowManager): Boolean {
        // Get all visible windows information
        val allVisibleWindows = manager.allVisibleWindowInfo
        
        // For each task ID, check if it's a desktop task
        for (taskId in taskIds) {
            // Find the first application window (type 1) of this task ID
            val windowInfo = allVisibleWindows.firstOrNull { it.taskId == taskId && it.type == 1 }
            
            // Check if this window belongs to a launcher
            if (windowInfo != null && isLauncherPackage(windowInfo.packageName)) {
                PortalLog.debug("WindowScreenShotUtils", "containsDesktopTask: Found desktop task: taskId=$taskId, packageName=${windowInfo.packageName}")
                return true
            }
        }
        
        return false
    }

    /**
     * Matching is by case-insensitive substring, so any package whose name contains one of these
     * words counts. Null never matches.
     */
    private fun isLauncherPackage(packageName: String?): Boolean {
        if (packageName == null) return false
        
        // Check for common launcher package patterns
        return packageName.contains("launcher", ignoreCase = true) ||
               packageName.contains("home", ignoreCase = true) ||
               packageName.contains("desktop", ignoreCase = true) ||
               packageName == "com.android.launcher" ||
               packageName.contains("com.android.systemui", ignoreCase = true)
    }

    private fun getAllVisibleTaskIds(manager: OplusWindowManager): IntArray {
        // Get all visible windows information
        val allVisibleWindows = manager.allVisibleWindowInfo
        for (it in allVisibleWindows) {
            PortalLog.debug("WindowScreenShotUtils", "getAllVisibleTaskIds:$it")
        }

        // Keep application windows (type 1) and extract their distinct task IDs
        return allVisibleWindows
            .filter { it.type == 1 }
            .map { it.taskId }
            .distinct()
            .toIntArray()
    }
    
    private fun captureScreenshot(manager: OplusWindowManager, mTasks: IntArray, mSourceCrop: Rect): Bitmap? {
        // Exclude this process's own windows from the screenshot
        val views = WindowInspector.getGlobalWindowViews()
        // Views that are not attached have no window token and are skipped.
        val windows = mutableListOf<IBinder>()
        views.forEach { view ->
            view.windowToken?.let { windows.add(it) }
        }
        
        val screenshotOptions = OplusScreenShotOptions().apply {
            mScaleIndex = 1.0F
            mFullDisplay = false
            this.mTasks = mTasks
            this.mSourceCrop = mSourceCrop
            mExcludeWindows = windows.toTypedArray()
        }

        return manager.getScreenshot(screenshotOptions)?.let { screenshotResult ->
            val colorSpace: ColorSpace? = when {
                // mColorSpaceNamed is used as an ordinal into ColorSpace.Named. A negative or
                // out-of-range value gives null, which wrapHardwareBuffer treats as sRGB.
                screenshotResult.mColorSpaceNamed >= 0 -> {
                    if (screenshotResult.mColorSpaceNamed < ColorSpace.Named.entries.size) {
                        ColorSpace.get(ColorSpace.Named.entries[screenshotResult.mColorSpaceNamed])
                    } else {
                        null
                    }
                }
                else -> null
            }

            val hardwareBuffer = screenshotResult.mHardwareBuffer
            // This wraps the buffer without copying pixels, so the result has the HARDWARE config.
            // It may also be null if the buffer cannot be wrapped.
            val bitmap = Bitmap.wrapHardwareBuffer(hardwareBuffer, colorSpace)
            hardwareBuffer?.close()
            bitmap
        }
    }

    /**
     * Get screen size using standard methods.
     * @param context Context for accessing resources
     * @return Pair of screen width and height
     */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val displayMetrics = context.resources.displayMetrics
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Preload wallpaper and return as bitmap for use during screenshot operations.
     * @param context Context for accessing resources
     * @return Wallpaper as Bitmap or null if failed
     */
    private fun preloadWallpaper(context: Context): Bitmap? {
        // Any failure, including running out of memory while allocating, is logged and gives null.
        return try {
            val (width, height) = getScreenSize(context)
            
            val wallpaperDrawable = WallpaperColorUtils.getWallpaper(context)
            // This is a full-screen ARGB_8888 bitmap, which costs 4 bytes per pixel. For example,
            // 1080 x 2400 comes to 10,368,000 bytes.
            val wallpaperBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(wallpaperBitmap)
            // If no wallpaper drawable is available, the bitmap stays fully transparent and is
            // still returned, not null.
            wallpaperDrawable?.setBounds(0, 0, width, height)
            wallpaperDrawable?.draw(canvas)
            
            PortalLog.debug("WindowScreenShotUtils", "preloadWallpaper: Successfully preloaded wallpaper bitmap with size: ${width}x${height}")
            wallpaperBitmap
        } catch (e: Throwable) {
            PortalLog.errorWithException("WindowScreenShotUtils", "preloadWallpaper: Failed to preload wallpaper", e)
            null
        }
    }

    /**
     * Overlay two bitmaps together.
     * @param backgroundBitmap Background bitmap (bottom layer)
     * @param overlayBitmap Overlay bitmap (top layer)
     * @return Combined bitmap or background bitmap if failed
     */
    private fun overlayBitmaps(backgroundBitmap: Bitmap, overlayBitmap: Bitmap): Bitmap {
        var combinedBitmap: Bitmap? = null
        return try {
            // createBitmap does not accept the HARDWARE config, and config can be null, so both
            // fall back to ARGB_8888 to give the canvas a mutable target.
            val config = when {
                backgroundBitmap.config == null -> Bitmap.Config.ARGB_8888
                backgroundBitmap.config == Bitmap.Config.HARDWARE -> Bitmap.Config.ARGB_8888
                else -> backgroundBitmap.config
            } ?: Bitmap.Config.ARGB_8888
            // The result always takes the background's size. The overlay is drawn at the origin,
            // so any part of it beyond those bounds is clipped.
            combinedBitmap = Bitmap.createBitmap(
                backgroundBitmap.width,
                backgroundBitmap.height,
                config
            )
            
            val canvas = Canvas(combinedBitmap)
            
            // Draw background bitmap first
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, null)
            
            // Draw overlay bitmap with transparency support
            val safeOverlayBitmap = if (overlayBitmap.config == Bitmap.Config.HARDWARE) {
                // A software Canvas cannot draw a HARDWARE bitmap, so the overlay is first copied
                // into an ARGB_8888 bitmap in heap memory.
                overlayBitmap.copy(Bitmap.Config.ARGB_8888, false)
            } else {
                overlayBitmap
            }

            canvas.drawBitmap(safeOverlayBitmap, 0f, 0f, null)

            // Only the temporary copy made above is recycled; the caller's overlay bitmap is never
            // recycled here.
            if (overlayBitmap.config == Bitmap.Config.HARDWARE && !safeOverlayBitmap.isRecycled) {
                safeOverlayBitmap.recycle()
            }

            combinedBitmap
        } catch (e: Throwable) {
            PortalLog.errorWithException("WindowScreenShotUtils", "Failed to overlay bitmaps", e)
            try {
                combinedBitmap?.recycle()
            } catch (ignored: Throwable) {
            }
            try {
                if (backgroundBitmap.config == Bitmap.Config.HARDWARE) {
                    backgroundBitmap.copy(Bitmap.Config.ARGB_8888, false)
                } else {
                    backgroundBitmap
                }
            } catch (copyException: Throwable) {
                PortalLog.errorWithException("WindowScreenShotUtils", "Failed to return background as fallback", copyException)
            }
            backgroundBitmap
        }
    }

    /**
     * Take desktop screenshot with wallpaper background for special handling.
     * 
     * If you don't need wallpaper handling, you can directly call captureScreenshot() instead.
     * 
     * @param manager OplusWindowManager instance for screenshot operations
     * @param taskIds Array of task IDs to capture
     * @param sourceCrop Rectangle defining the area to capture
     * @param wallpaperBitmap Pre-loaded wallpaper bitmap (optional)
     * @return Bitmap containing the desktop screenshot or null if failed
     */
    private fun takeDesktopScreenshotWithWallpaper(manager: OplusWindowManager, taskIds: IntArray, sourceCrop: Rect, wallpaperBitmap: Bitmap? = null): Bitmap? {
        var screenshotBitmap: Bitmap? = null
        return try {
            screenshotBitmap = captureScreenshot(manager, taskIds, sourceCrop)
            // If the capture produced nothing, this returns null without touching the wallpaper.
            if (screenshotBitmap == null) {
                return null
            }

            // Without a wallpaper the plain screenshot is returned. With one, the result is a new
            // bitmap sized to the wallpaper.
            if (wallpaperBitmap != null) {
                overlayBitmaps(wallpaperBitmap, screenshotBitmap)
            } else {
                screenshotBitmap
            }
        } catch (e: Throwable) {
            PortalLog.errorWithException("WindowScreenShotUtils", "takeDesktopScreenshotWithWallpaper: Failed to take desktop screenshot with wallpaper", e)
            try {
                screenshotBitmap?.recycle()
            } catch (ignored: Throwable) {
            }
            try {
                wallpaperBitmap?.recycle()
            } catch (ignored: Throwable) {
            }
            try {
                captureScreenshot(manager, taskIds, sourceCrop)
            } catch (fallbackException: Throwable) {
                PortalLog.errorWithException("WindowScreenShotUtils", "takeDesktopScreenshotWithWallpaper: Failed to take normal screenshot content as fallback", fallbackException)
                null
            }
        }
    }

    /**
     * High-level method to take screenshot with automatic desktop detection and wallpaper handling.
     * This is the main entry point that orchestrates the entire screenshot process.
     * 
     * @param context Context for accessing resources
     * @return Bitmap containing the screenshot or null if failed
     */
    fun takeScreenshot(context: Context): Bitmap? {
        PortalLog.debug("WindowScreenShotUtils", "Starting screenshot process")
        // Every failure, including errors from the window manager, ends as null rather than
        // propagating.
        return try {
            val manager = OplusWindowManager()
            val (screenWidth, screenHeight) = getScreenSize(context)
            PortalLog.debug("WindowScreenShotUtils", "takeScreenShot $screenWidth x $screenHeight")
            // The crop always covers the whole area reported by the display metrics, starting at
            // the origin.
            val sourceCrop = Rect(0, 0, screenWidth, screenHeight)
            val taskIds = getAllVisibleTaskIds(manager)
            PortalLog.debug("WindowScreenShotUtils", "takeScreenShot task IDs: ${taskIds.contentToString()}")

            // The wallpaper is only loaded when a launcher task is visible, since it costs a
            // full-screen bitmap. A null wallpaper still leads to the plain screenshot.
            val bitmap = if (containsDesktopTask(taskIds, manager)) {
                val wallpaperBitmap = preloadWallpaper(context)
                takeDesktopScreenshotWithWallpaper(manager, taskIds, sourceCrop, wallpaperBitmap)
            } else {
                captureScreenshot(manager, taskIds, sourceCrop)
            }

            PortalLog.debug("WindowScreenShotUtils", "takeScreenShot process completed")
            bitmap
        } catch (e: Throwable) {
            PortalLog.errorWithException("WindowScreenShotUtils", "Failed to takeScreenshot", e)
            null
        }
    }
}
