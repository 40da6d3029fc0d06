/*
 * Runs the AlgorithmDetector's code detection on bitmaps or raw byte frames and turns each box
 * into DetectData tagged with a route type. get() must be called first: it creates the shared
 * single-thread executor and the detector, and a failed detector init leaves the singleton null so
 * a later call retries. Both detect methods submit to that executor and block on the result, so
 * detections run one at a time; after clear() they return null until get() runs again.
 */
package com.oplus.scanengine.detector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import com.oplus.scanengine.common.data.ByteArrayEntity
import com.oplus.scanengine.common.data.DetectData
import com.oplus.scanengine.common.settings.FunctionType
import com.oplus.scanengine.common.settings.GlobalConfig
import com.oplus.scanengine.common.utils.LogUtils
import com.oplus.scanengine.detect.AlgorithmDetector
import com.oplus.scanengine.detect.BBox
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class DetectManager private constructor() {

    /**
     * Epoch milliseconds of the last save savePic accepted; saves within 1000 ms of it are
     * skipped.
     */
    var currentTime: Long = 0

    companion object {
        private var instance: DetectManager? = null
        private var executorService: ExecutorService? = null
        private var codeDetector: AlgorithmDetector? = null
        const val TAG = "DetectImage"

        @Synchronized
        fun get(context: Context): DetectManager? {
            // Recreated before the instance check, so get() after clear() restores detection even
            // with an existing instance.
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor()
            }
            if (instance != null) {
                return instance
            }
            LogUtils.d(TAG, "codeDetector init ")
            instance = DetectManager()
            codeDetector = AlgorithmDetector()
            val initCode = codeDetector?.initCodeDetector(context.assets) ?: false
            // A false or null init result drops both instance and detector, so the caller gets
            // null and the next get() retries init.
            if (!initCode) {
                instance = null
                codeDetector = null
                LogUtils.d(TAG, "codeDetector init  fail")
            }
            return instance
        }

        @Synchronized
        fun clear() {
            executorService?.let {
                it.shutdown()
                executorService = null
            }
        }
    }

    fun detectImageByBitmap(bitmap: Bitmap, zoom: Float): java.util.ArrayList<DetectData>? {
        // Submitting under the Companion lock keeps clear() from shutting the executor between the
        // null check and submit; a null executor yields null.
        val future = synchronized(Companion) {
            executorService?.submit<ArrayList<DetectData>?> {
                return@submit detectImageByBitmapInner(bitmap, zoom)
            }
        } ?: return null
        // Blocks the caller until the single worker finishes; a task error surfaces as
        // ExecutionException.
        return future.get()
    }

    fun detectImageByByteArray(
        context: Context,
        bytes: ByteArray,
        w: Int,
        h: Int,
        zoom: Float
    ): ArrayList<DetectData>? {
        val future = synchronized(Companion) {
            executorService?.submit<ArrayList<DetectData>?> {
                return@submit detectImageByByteArrayInner(context, bytes, w, h, zoom)
            }
        } ?: return null
        return future.get()
    }

    private fun detectImageByBitmapInner(bitmap: Bitmap, zoom: Float): ArrayList<DetectData>? {
        LogUtils.d(TAG, "start detectImageByBitmap")
        if (bitmap.isRecycled) {
            LogUtils.e(TAG, "bitmap isRecycled")
            return null
        }

        val bBoxes: Array<out BBox>? = codeDetector?.codeDetectByBitmap(bitmap, false)
        if (bBoxes.isNullOrEmpty()) {
            LogUtils.d(TAG, "bBoxes is Null Or Empty")
            return null
        }
        LogUtils.d(TAG, "codeDetectByBitmap  success ; boxes size = " + bBoxes.size)
        return parseBBoxes(bitmap, null, bitmap.width, bitmap.height, bBoxes!!, zoom)
    }

    private fun detectImageByByteArrayInner(
        context: Context,
        byteArray: ByteArray,
        w: Int,
        h: Int,
        zoom: Float
    ): ArrayList<DetectData>? {
        LogUtils.d(TAG, "start detectImageByByteArray")
        // An empty array returns null without detection; w and h are passed on unchecked against
        // the array length.
        if (byteArray.isNotEmpty()) {
            LogUtils.d(TAG, "codeDetectByBytes: ${true}")
            val bBoxes = codeDetector?.codeDetectByBytes(byteArray, w, h, true)
            if (bBoxes.isNullOrEmpty()) {
                LogUtils.d(TAG, "bBoxes is Null Or Empty")
                return null
            }
            return parseBBoxes(null, ByteArrayEntity(byteArray, w, h), w, h, bBoxes!!, zoom)
        }
        return null
    }

    /**
     * Sets wxRouteType per box: 1 unless the function type is OcrScanner and the label is 1 or 2,
     * else -1 when far away, narrow or dark, otherwise 2. Returns null rather than an empty list.
     */
    private fun parseBBoxes(
        bitmap: Bitmap?,
        byteArrayEntity: ByteArrayEntity?,
        w: Int,
        h: Int,
        bBoxes: Array<out BBox>,
        zoom: Float
    ): ArrayList<DetectData>? {
        val detectDataList: ArrayList<DetectData> = ArrayList()
        for (box in bBoxes) {
            LogUtils.d(
                TAG, "BBox  " + box.x1 + " " + box.y1 + " " + box.x2 + " " + box.y2
                        + " " + box.label + " " + box.score + " " + box.blurScore
            )
            // Labels 2..5 are dropped when their score is below 0.6
            if ((box.label == 2 || box.label == 3 || box.label == 4 || box.label == 5) && box.score < 0.6) {
                // Labels outside 2 to 5 pass regardless of score; e.g. label 3 at 0.55 is skipped,
                // label 1 at 0.1 is kept.
                continue
            }
            val rect = Rect(
                box.x1.toInt(),
                box.y1.toInt(),
                box.x2.toInt(),
                box.y2.toInt()
            )
            val data = DetectData(
                byteArrayEntity,
                bitmap,
                rect,
                box.label,
                box.score,
                box.blurScore
            )
            val isFarAway = checkRouteType(zoom, rect, w, h)
            if (isFarAway) {
                LogUtils.d(TAG, "current is farAway")
            } else {
                LogUtils.d(TAG, "current is not farAway")
            }
            // The || chains short-circuit, so the detector's darkness call runs only for
            // OcrScanner boxes labeled 1 or 2 that are neither far away nor narrow.
            if (!checkFunctionType() || !checkCodeType(box.label)) {
                data.wxRouteType = 1
            } else if (isFarAway || checkSlopeType(rect) || checkDarkEnvironment(
                    bitmap,
                    byteArrayEntity
                )
            ) {
                data.wxRouteType = -1
            } else {
                data.wxRouteType = 2
            }
            detectDataList.add(data)
        }
        if (detectDataList.size > 0) {
            return detectDataList
        }
        return null
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by current millis under Pictures/test/scan on
     * a new thread; errors are printed, not thrown.
     */
    private fun savePic(bitmap: Bitmap?) {
        Thread {
            val time = System.currentTimeMillis()
            // The throttle runs inside the new thread, so a bitmap within 1000 ms of the last save
            // is dropped, not queued.
            if (time - currentTime < 1000) {
                return@Thread
            }
            currentTime = time

            bitmap?.let {
                val dir: File = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).path + "/test/scan"
                )
                if (!dir.exists()) dir.mkdirs()
                try {
                    val picFile =
                        File(dir.path + "/" + System.currentTimeMillis() + ".jpg")
                    if (picFile.exists()) picFile.delete()
                    val outputStream = FileOutputStream(picFile)
                    if (it.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        outputStream.flush()
                        outputStream.close()
                        LogUtils.d(TAG, "saveToLocal: 保存成功")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    fun checkFunctionType(): Boolean {
        LogUtils.d(TAG, "checkFunctionType : " + GlobalConfig.functionType)
        return GlobalConfig.functionType == FunctionType.OcrScanner
    }

    /**
     * Far-away rule: zoom -1 always, below 2 never, below 3 when the area ratio is at most 0.009,
     * below 4 at most 0.018, else always. The -1 test must precede the below-2 test. E.g. zoom
     * 2.5, 60x60 box, 640x640 frame: 3600/409600 ≈ 0.0088, so far.
     */
    fun checkRouteType(currentZoom: Float, rect: Rect, w: Int, h: Int): Boolean {
        LogUtils.d(TAG, "checkRouteType: currentZoom -> $currentZoom")
        val areaRatio = checkAreaRatio(rect, w, h)
        if (currentZoom == -1f) {
            return true
        }
        if (currentZoom < 2) {
            return false
        }
        if (currentZoom < 3) {
            return areaRatio <= 0.009
        }
        if (currentZoom < 4) {
            return areaRatio <= 0.018
        }
        // A NaN zoom fails every comparison and returns false here.
        return currentZoom >= 4
    }

    /**
     * Returns box area over frame area, with 1f forcing float division; an empty or inverted rect
     * gives 0, and w or h of 0 gives Infinity.
     */
    fun checkAreaRatio(rect: Rect, w: Int, h: Int): Float {
        val width = rect.right - rect.left
        val height = rect.bottom - rect.top
        if (width > 0 && height > 0) {
            val ratio = width * height * 1f / w / h
            LogUtils.d(TAG, "checkAreaRatio: ratio -> $ratio")
            return ratio
        }
        return 0.0f
    }

    /**
     * True when the short side is at most 0.6 of the long side: 100x50 gives 0.5, true; 100x70
     * gives 0.7, false.
     */
    fun checkSlopeType(rect: Rect): Boolean {
        val width = rect.right - rect.left
        val height = rect.bottom - rect.top
        if (width > 0 && height > 0) {
            val max = max(width, height)
            val min = min(width, height)
            var value = min * 1f / max
            LogUtils.d(TAG, "checkSlopeType: value -> $value")
            if (value <= 0.6) return true
        }
        return false
    }

    /**
     * If both frames were given, the byte result would replace the bitmap one; with no detector or
     * frame it is false.
     */
    fun checkDarkEnvironment(bitmap: Bitmap?, byteArrayEntity: ByteArrayEntity?): Boolean {
        var value = false
        if (bitmap != null) {
            value = codeDetector?.detectDarkValueByBitmap(bitmap) ?: false
        }
        if (byteArrayEntity != null) {
            value = codeDetector?.detectDarkValueByBytes(
                byteArrayEntity.byteArray,
                byteArrayEntity.width,
                byteArrayEntity.height
            ) ?: false
        }
        LogUtils.d(TAG, "checkDarkEnvironment: value -> $value")
        return value
    }

    fun checkCodeType(type: Int): Boolean {
        LogUtils.d(TAG, "checkCodeType: type -> $type")
        // Only labels 1 and 2 can receive a route type other than 1.
        return type == 1 || type == 2
    }
}
