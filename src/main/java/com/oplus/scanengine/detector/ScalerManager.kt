/*
 * Turns a box's nearest distance to the frame edges into a zoom level capped at 99. The ratio of
 * half-size to the remaining margin sets the magnification on each axis, and the smaller of the
 * two is used.
 */
package com.oplus.scanengine.detector

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log
import java.util.Arrays

/**
 * 根据识别区域预测放大系数
 */
object ScalerManager {

    private const val TAG = "ScalerManager"

    private const val MAX_ZOOM = 99


    /**
     * 预测放大系数
     */
    fun predictScaledByRect(rect: Rect, screenCenterX: Int, screenCenterY: Int): Int {
        Log.d(TAG, "ScreenCenterX =" + screenCenterX + "  ScreenCenterY =" + screenCenterY)
        if (screenCenterY <= 0 && screenCenterY <= 0) return 0

        val dangerX: Int
        val dangerY: Int
        dangerX = Math.min(rect.left, screenCenterX - rect.right)  // 当前矩形框离屏幕边缘最近的距离
        dangerY = Math.min(rect.top, screenCenterY - rect.bottom)
        Log.d(TAG, "dangerX =" + dangerX + "  dangerY =" + dangerY)
        val sceenHalfX = screenCenterX / 2f
        val sceenHalfY = screenCenterY / 2f
        // Example: a box spanning 400..680 by 1000..1400 on 1080×2400 gives dangers of 400 and
        // 1000. That yields factors of 540/140≈3.86 and 1200/200=6. The smaller, 3.86, is kept and
        // maps to (385.7-100)*99/899≈31.
        var maxZoomX = sceenHalfX / (sceenHalfX - dangerX)
        val maxZoomY = sceenHalfY / (sceenHalfY - dangerY)
        if (maxZoomX > maxZoomY) {
            maxZoomX = maxZoomY
        }
        Log.d(TAG, "maxZoomX =$maxZoomX")

        var maxZoom : Int
        val zoomValue = ((100 * maxZoomX).toFloat() - 100) * MAX_ZOOM / 899f
        maxZoom = zoomValue.toInt()
        if (maxZoom > MAX_ZOOM) {
            maxZoom = MAX_ZOOM
        }
        Log.d(TAG, "zoomValue =$maxZoom")

        val targetPoint = floatArrayOf(rect.left * 1.0f,
            rect.top * 1.0f,
            rect.right * 1.0f,
            rect.bottom * 1.0f)
        var s = Arrays.toString(targetPoint)
        Log.d(TAG, "targetPoint =$s")
        val matrix = Matrix()
        // The box corners are scaled by the chosen factor about the half-size point, and the
        // mapped values are only logged.
        matrix.setScale(maxZoomX, maxZoomX, sceenHalfX, sceenHalfY)
        matrix.mapPoints(targetPoint)
        s = Arrays.toString(targetPoint)
        Log.d(TAG, "scaledPoint =$s")
        return maxZoom
    }
}
