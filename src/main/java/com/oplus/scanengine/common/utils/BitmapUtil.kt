/*
 * Wraps common Android Bitmap chores: JPEG encoding to bytes, conversion to ARGB_8888,
 * null-tolerant recycling, and growing a Rect by a margin clamped to bounds. The methods share no
 * state, and conversion errors are logged and returned as null instead of being thrown.
 */
package com.oplus.scanengine.common.utils

import android.graphics.Bitmap
import android.graphics.Rect
import java.io.ByteArrayOutputStream
import kotlin.math.max

object BitmapUtil {

    const val TAG = "BitmapUtil"

    /**
     * Compress the bitmap into JPEG bytes
     */
    fun bitmap2Bytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * RGBA16F to ARGB888
     */
    fun bitmapRGBA16ToARGB888(bitmap_F16: Bitmap): Bitmap? {
        try {
            // Makes a new mutable ARGB_8888 copy and leaves the source bitmap as it is.
            return bitmap_F16.copy(Bitmap.Config.ARGB_8888,  true)
        } catch (e :Exception) {
            LogUtils.e(TAG, "error: ${e.message}")
            return null
        }
    }

    /**
     * bitmap config to ARGB888
     */
    fun bitmapToARGB888(origBitmap: Bitmap): Bitmap? {
        return try {
            val bitmapConfig = origBitmap.config
            // ARGB_8888 and RGB_565 bitmaps come back as the same object, so recycling the result
            // also recycles the input; other configs get an immutable ARGB_8888 copy.
            if (Bitmap.Config.ARGB_8888 != bitmapConfig &&
                Bitmap.Config.RGB_565 != bitmapConfig
            ) {
                LogUtils.d(TAG, "bitmapToARGB888 config: $bitmapConfig")
                return origBitmap.copy(Bitmap.Config.ARGB_8888,  false)
            } else origBitmap
        } catch (e: Exception) {
            LogUtils.e(TAG, "bitmapToARGB888 error: ${e.message}")
            null
        }
    }

    /**
     * recycle the bitmap
     */
    fun recycleBitmap(bitmap: Bitmap?) {
        runCatching {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }.onFailure { e ->
            LogUtils.e(TAG, "recycle bitmap error:$e")
        }
    }

    /**
     * Resize the size by 10%
     */
    fun resizeRect(rect: Rect, maxWidth: Int, maxHeight: Int): Rect {
        // Example: rect (5,20,105,60) is 100x40, so the margin is 10 and the result is
        // (0,10,115,70), with 115 cut to maxWidth if that is smaller.
        val margin = calculateMargin(rect.width(), rect.height())
        val left = (rect.left - margin).toInt().takeIf { it > 0 } ?: 0
        val right = (rect.right + margin).toInt().takeIf { it < maxWidth } ?: maxWidth
        val top = (rect.top - margin).toInt().takeIf { it > 0 } ?: 0
        val bottom = (rect.bottom + margin).toInt().takeIf { it < maxHeight } ?: maxHeight
        return Rect(left, top, right, bottom)
    }

    private fun calculateMargin(width: Int, height: Int): Float {
        // The margin is 10% of the longer side but at least 1, so a 5x8 rect gets a margin of 1.
        return if (height > width) {
            max(1f, height * 0.1f)
        } else {
            max(1f, width * 0.1f)
        }
    }
}
