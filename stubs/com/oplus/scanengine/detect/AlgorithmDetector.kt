// Stand-in for the vendor's native QR and barcode detector: hands on to ZXing, which finds the codes
// for real. A QR code is reported as label 1 and any other barcode as label 0 (the detector's own
// code kinds), each with the box its corner points span.
package com.oplus.scanengine.detect

import android.content.res.AssetManager
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class BBox(
    @JvmField val x1: Float,
    @JvmField val y1: Float,
    @JvmField val x2: Float,
    @JvmField val y2: Float,
    @JvmField val label: Int,
    @JvmField val score: Float,
    @JvmField val blurScore: Float
)

class AlgorithmDetector {
    private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

    /** ZXing needs no model files, so it is always ready. */
    fun initCodeDetector(assets: AssetManager): Boolean = true

    fun codeDetectByBitmap(bitmap: Bitmap, multi: Boolean): Array<BBox>? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return detect(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** [bytes] is a camera frame whose first width * height bytes are its luminance (NV21). */
    fun codeDetectByBytes(bytes: ByteArray, width: Int, height: Int, multi: Boolean): Array<BBox>? =
        detect(PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false))

    fun detectDarkValueByBitmap(bitmap: Bitmap): Boolean {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return isDark(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    fun detectDarkValueByBytes(bytes: ByteArray, width: Int, height: Int): Boolean =
        isDark(PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false))

    private fun detect(source: LuminanceSource): Array<BBox>? {
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            return null
        }
        return results.map { result ->
            val xs = result.resultPoints.orEmpty().map { it.x }
            val ys = result.resultPoints.orEmpty().map { it.y }
            BBox(xs.minOrNull() ?: 0f, ys.minOrNull() ?: 0f, xs.maxOrNull() ?: 0f, ys.maxOrNull() ?: 0f,
                if (result.barcodeFormat == BarcodeFormat.QR_CODE) 1 else 0, 1f, 0f)
        }.toTypedArray()
    }

    /** Dark when the mean luminance is below a fifth of white. */
    private fun isDark(source: LuminanceSource): Boolean {
        val matrix = source.matrix
        if (matrix.isEmpty()) return false
        return matrix.sumOf { it.toInt() and 0xFF } / matrix.size < 51
    }
}
