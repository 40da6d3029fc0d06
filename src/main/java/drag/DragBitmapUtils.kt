package drag

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorSpace
import android.graphics.Rect
import app.util2.PortalLog
import com.oplus.app.OplusScreenShotResult

/**
 * Drag-screenshot bitmap helpers.
 */
object DragBitmapUtils {

    /**
     * Obtain the bitmap from result.
     * Firstly obtain the HardwareBuffer from result, and then use Bitmap.wrapHardwareBuffer() to get the bitmap.
     * then use Bitmap.copy() to convert hardware bitmap to software bitmap(ARGB_8888).
     */
    @JvmStatic
    fun getDragBitmap(screenShotResult: OplusScreenShotResult): Bitmap? {
        try {
            val colorSpaceNamed = screenShotResult.mColorSpaceNamed
            val hardwareBuffer = screenShotResult.mHardwareBuffer
            val values = ColorSpace.Named.values()
            // mColorSpaceNamed is treated as an ordinal of ColorSpace.Named; an out-of-range value
            // yields no bitmap.
            val colorSpace = if ((colorSpaceNamed in values.indices)) {
                ColorSpace.get(values[colorSpaceNamed])
            } else {
                null
            }

            if (colorSpace != null) {
                // wrapHardwareBuffer can return null, in which case the result is null.
                return Bitmap.wrapHardwareBuffer(hardwareBuffer, colorSpace)?.
                    let(DragBitmapUtils::convertHardwareBitmap)
            } else {
                PortalLog.debug("DragUtils", "getDragBitmap failed case colorSpace is null")
            }
        } catch (e: Exception) {
            PortalLog.errorWithException("DragUtils", "getDragBitmap", e)
        }
        return null
    }


    /**
     * Convert hardware Bitmap to software Bitmap (ARGB_8888) and trim its transparent edges.
     */
    @JvmStatic
    fun convertHardwareBitmap(hardwareBitmap: Bitmap?): Bitmap? {
        if (hardwareBitmap == null) return null
        return runCatching {
            // A bitmap that is not a hardware bitmap is returned as it is, without trimming.
            if (hardwareBitmap.config != Bitmap.Config.HARDWARE) {
                hardwareBitmap
            } else {
                // The hardware source is recycled as soon as the copy is made, so callers must not
                // use their argument afterwards. If the copy fails, the result is null.
                val mutableBitmap = hardwareBitmap.copy(
                    Bitmap.Config.ARGB_8888,
                    true
                ).apply {
                    hardwareBitmap.recycle()
                }
                // When trimming produced a new bitmap, the untrimmed copy is recycled; otherwise
                // the copy itself is returned.
                trimTransparentEdges(mutableBitmap)?.takeIf { trimmedBitmap ->
                    trimmedBitmap != mutableBitmap
                }?.apply {
                    mutableBitmap.recycle()
                } ?: mutableBitmap
            }
        }.getOrElse {
            PortalLog.error("DragUtils", "convertHardwareToSoftwareBitmap error: ${it.message}")
            null
        }
    }

    /**
     * Verify if the bitmap is valid (center pixel is not transparent)
     */
    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        // A null bitmap counts as valid.
        if (bitmap == null) {
            PortalLog.warn("DragUtils", "checkBitmap bitmap is null")
            return true
        }
        // Only the centre pixel is checked, and only a fully transparent value (0) counts as
        // invalid.
        val centerPixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        PortalLog.debug("DragUtils", "checkBitmap result: $centerPixel")
        return centerPixel != Color.TRANSPARENT
    }

    /**
     * static method for removing transparent edges
     */
    @JvmStatic
    fun trimTransparentEdges(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) return bitmap
        return runCatching {
            val width = bitmap.width
            val height = bitmap.height
            PortalLog.debug("DragUtils", "trimTransparentEdges:start $width $height")

            val rect = findOpaqueBounds(bitmap, width, height)
            PortalLog.debug("DragUtils", "trimTransparentEdges:rect $rect")
            val newWidth = rect.right - rect.left
            val newHeight = rect.bottom - rect.top

            // If no pixels with alpha found or trimming would create invalid dimensions, return original
            if (newWidth <= 0 || newHeight <= 0) {
                PortalLog.warn("DragUtils", "trimTransparentEdges: no pixels with alpha found")
                return bitmap
            }

            // If no trimming is needed, return the original bitmap
            if (rect.top == 0 && rect.left == 0 && newWidth == width && newHeight == height) {
                PortalLog.debug("DragUtils", "trimTransparentEdges: no trimming needed")
                return bitmap
            }

            val trimmedBitmap = Bitmap.createBitmap(
                bitmap, rect.left, rect.top,
                newWidth, newHeight
            )

            PortalLog.debug(
                "DragUtils",
                "trimTransparentEdges: original=${width}x${height}, " +
                        "trimmed=${newWidth}x${newHeight}, rect=$rect"
            )

            trimmedBitmap
        }.getOrElse { e ->
            PortalLog.error("DragUtils", "trimTransparentEdges failed: ${e.message}")
            // On any failure the input is returned untrimmed.
            bitmap
        }
    }

    /**
     * This method identifies the bounding box of visible (non-transparent) pixels directly from the input bitmap.
     */
    @JvmStatic
    fun findOpaqueBounds(bitmap: Bitmap, width: Int, height: Int): Rect {
        // 0.25 * 255 = 63.75, so a pixel counts as visible from alpha 64 upwards.
        val alphaThreshold = 0.25f * 255 // 25% of opacity threshold
        // If no pixel is visible, all four edges keep these defaults and the caller sees no
        // trimming needed.
        val bounds = Rect(0, 0, width, height) // Default bounds

        /**
         * Retrieves all pixels from the bitmap into an array for efficient access.
         */
        val pixels = IntArray(width * height)
        // Holds width * height ints; a 1080x2400 bitmap needs about 2.6 million entries, roughly
        // 10 MB.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        /**
         * Iterates through the pixels array to find the first and last rows and columns
         * that contain non-transparent pixels, defining the visible content's bounding box.
         */
        for (i in pixels.indices) {
            if (((pixels[i] ushr 24) and 0xFF) >= alphaThreshold) {
                // The first visible pixel in row-major order gives the top row.
                bounds.top = i / width
                break
            }
        }
        // Scan the left half column by column, top to bottom
        var leftColumn = 0
        var res = 0
        // Walks down each column before moving right, and only checks columns below width / 2; if
        // none is visible, left stays 0.
        while (leftColumn < width / 2 && res < pixels.size) {
            if (((pixels[res] ushr 24) and 0xFF) >= alphaThreshold) {
                bounds.left = leftColumn
                break
            } else {
                if (res / width < height - 1) {
                    res += width
                } else {
                    leftColumn++
                    res = leftColumn
                }
            }
        }

        for (i in pixels.indices.reversed()) {
            if (((pixels[i] ushr 24) and 0xFF) >= alphaThreshold) {
                // Bottom is exclusive, hence the + 1.
                bounds.bottom = i / width + 1
                break
            }
        }


        // Scan the right half column by column from the right edge, top to bottom
        val halfWidth = width / 2
        var rightColumn = width - 1
        var res2 = rightColumn
        // Walks down each column from the right edge and stops before column width / 2; if none is
        // visible, right stays width.
        while (rightColumn > halfWidth && res2 < pixels.size) {
            if (((pixels[res2] ushr 24) and 0xFF) >= alphaThreshold) {
                bounds.right = rightColumn + 1
                break
            }
            if (res2 / width < height - 1) {
                res2 += width
            } else {
                rightColumn--
                res2 = rightColumn
            }
        }

        return bounds
    }
}
