/*
 * A single shared entry point for image detection and zoom prediction. The two detect overloads
 * pass byte-array or bitmap input to DetectManager inside runNotUi and report the outcome through
 * DetectCallBack. The maxZoomScale overloads hand each rectangle to
 * ScalerManager.predictScaledByRect. No state is kept beyond the lazily created instance, so the
 * calls can come in any order.
 */
package com.oplus.scanengine.detector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.oplus.scanengine.common.data.DetectData
import com.oplus.scanengine.common.utils.BitmapUtil
import com.oplus.scanengine.common.utils.LogUtils
import com.oplus.scanengine.common.utils.runNotUi

/**
 * 检测
 */
class Detector private constructor() {

    companion object {
        const val TAG = "Detector"

        /**
         * 单例模式
         */
        val instance: Detector by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LogUtils.d(TAG, "Detector instance")
            Detector()
        }
    }

    /**
     * Detect from byte array.
     *
     * @param context detect context.
     * @param bytes image data.
     * @param width image width.
     * @param height image height.
     * @param callBack success callback.
     */
    @JvmOverloads
    fun detect(
        context: Context,
        bytes: ByteArray,
        width: Int,
        height: Int,
        callBack: DetectCallBack,
        currentZoom: Float = 1.0f
    ) {
        // The lookup and detection run inside runNotUi, so the callback fires from that block and
        // not on the caller's stack. A null DetectManager and an empty result both end in
        // onFailed, so onSuccess only ever receives a non-empty list.
        runNotUi {
            // DetectManager is fetched with the application context, but the caller's own context
            // is still passed into detectImageByByteArray.
            val detectManager = DetectManager.get(context.applicationContext)
            val dataList = detectManager?.detectImageByByteArray(context, bytes, width, height, currentZoom)
            if (dataList != null && dataList.isNotEmpty()) {
                callBack.onSuccess(dataList)
            } else {
                callBack.onFailed()
            }
        }
    }

    /**
     * Detect from bitmap.
     *
     * @param context detect context.
     * @param bitmap bitmap need to detect.
     * @param callBack success callback.
     */
    @JvmOverloads
    fun detect(context: Context, bitmap: Bitmap, callBack: DetectCallBack, currentZoom: Float = 1.0f) {
        runNotUi {
            // The bitmap is first converted with BitmapUtil.bitmapToARGB888. A null or already
            // recycled result stops here with onFailed and never reaches DetectManager.
            val newBitmap = BitmapUtil.bitmapToARGB888(bitmap)
            if (newBitmap == null || newBitmap.isRecycled) {
                LogUtils.e(TAG, "newBitmap is error")
                callBack.onFailed()
            } else {
                val detectManager = DetectManager.get(context.applicationContext)
                val dataList = detectManager?.detectImageByBitmap(newBitmap, currentZoom)
                if (dataList != null && dataList.isNotEmpty()) {
                    callBack.onSuccess(dataList)
                } else {
                    callBack.onFailed()
                }
            }
        }
    }

    /**
     * 用于单物识别根据识别的截图区域和目标居中屏幕坐标预测放大系数
     */
    fun maxZoomScale(data: DetectData, screenCenterX: Int, screenCenterY: Int): Int {
        LogUtils.d(TAG, "predict maxZoomScale by one")
        return ScalerManager.predictScaledByRect(data.rect,screenCenterX, screenCenterY)
    }

    /**
     * 用于多物识别时根据列表识别的截图区域和目标居中屏幕坐标预测放大系数
     */
    fun maxZoomScale(dataList:ArrayList<DetectData>, screenCenterX: Int, screenCenterY: Int): Int {
        LogUtils.d(TAG, "predict maxZoomScale by list")
        var maxZoomScale = 0
        for (i in dataList) {
            val scale = ScalerManager.predictScaledByRect(i.rect, screenCenterX, screenCenterY)
            // Zero doubles as "not yet set", so the loop keeps the smallest prediction. For scales
            // 40, 25 and 60 it returns 25, and an empty list returns 0.
            if(maxZoomScale == 0|| scale < maxZoomScale){
                maxZoomScale = scale
            }
        }
        LogUtils.d(TAG, "maxZoomScale :$maxZoomScale")
        return maxZoomScale
    }

    /**
     * 根据截图数据和目标居中屏幕坐标预测放大系数
     */
    fun maxZoomScale(rect: Rect, screenCenterX: Int, screenCenterY: Int): Int {
        LogUtils.d(TAG, "predict maxZoomScale by rect")
        return ScalerManager.predictScaledByRect(rect, screenCenterX, screenCenterY)
    }
}
