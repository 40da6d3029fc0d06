/*
 * Converts between Base64 text and bitmaps, and cuts a region out of a bitmap as Base64 JPEG.
 * getValueFromBitmap checks the input, reRect widens the region in place, and getBase64FromBitmap
 * crops, compresses and encodes the result.
 */
package com.oplus.scanengine.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException

object ReportUtils {
    const val TAG = "ReportUtils"
    private val encodeRules: String = "REPLACE_WITH_KEY"

    /**
     * Base64转图片
     */
    fun base64ToBitmap(base64ImageData: String): Bitmap {
        val data: ByteArray = Base64.decode(base64ImageData, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }

    @Throws(IOException::class)
    fun getBase64FromBitmap(bitmap: Bitmap, rect: Rect): String {
        LogUtils.d(TAG, "getBase64FromBitmap")
        var baos: ByteArrayOutputStream? = null
        var value = ""
        // createBitmap throws IllegalArgumentException when the region extends beyond the source,
        // and that exception is not caught in this method.
        val bitmapCut = Bitmap.createBitmap(
            bitmap,
            rect.left,
            rect.top,
            rect.width(),
            rect.height()
        )
        try {
            baos = ByteArrayOutputStream()
            // Compresses as JPEG at quality 100, and Base64.DEFAULT inserts line breaks into the
            // encoded text.
            bitmapCut.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            baos.flush()
            baos.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "bitmap to Base64 error: " + e.message)
        } finally {
            if (baos != null) {
                baos.flush()
                baos.close()
            }
            // createBitmap may return the source itself when the region covers it whole, so only a
            // distinct crop is recycled and the caller's bitmap stays usable.
            if (bitmapCut !== bitmap) {
                bitmapCut.recycle()
            }
        }
        return value
    }

    /**
     * 截取图片指定区域并转为Base64
     */
    @Throws(IOException::class)
    fun getValueFromBitmap(bitmap: Bitmap?, rect: Rect): String {
        LogUtils.d(TAG, "getValueFromBitmap")
        if (bitmap == null || bitmap.isRecycled) {
            LogUtils.d(TAG, "error bitmap!!!")
            return ""
        }
        // A region larger than the bitmap in either dimension yields "" instead of a crop.
        if (rect.width() > bitmap.width || rect.height() > bitmap.height) {
            return ""
        }

        return getBase64FromBitmap(bitmap, reRect(bitmap, rect))
    }

    /**
     * 计算截取范围，按到图片边缘的最小距离向外扩展
     */
    fun reRect(bitmap: Bitmap, rect: Rect): Rect {
        val comWidth = if (bitmap.width >= bitmap.height) {
            bitmap.height
        } else {
            bitmap.width
        }
        // A region at least as wide and as tall as the bitmap's shorter side is returned
        // unchanged.
        if (rect.width() >= comWidth && rect.height() >= comWidth) {
            return rect
        } else {
            val lToRight = bitmap.width - rect.right
            val lToBottom = bitmap.height - rect.bottom
            val lToTop = rect.top
            val lToLeft = rect.left

            // Every edge grows by the smallest margin to the bitmap border, which keeps the crop
            // in bounds. For example, a 100x80 bitmap with rect (30,20,50,40) has margins top 20,
            // left 30, right 50 and bottom 40, so min2 is 20 and the rect becomes (10,0,70,60).
            val min = if (lToTop >= lToLeft) lToLeft else lToTop
            val min1 = if (lToRight >= min) min else lToRight
            val min2 = if (lToBottom >= min1) min1 else lToBottom

            // The Rect passed in is changed and returned, so the caller's object is modified.
            rect.left = (rect.left - min2)
            rect.top = (rect.top - min2)

            rect.right = (rect.right + min2)
            rect.bottom = (rect.bottom + min2)

            return rect
        }
    }
}
