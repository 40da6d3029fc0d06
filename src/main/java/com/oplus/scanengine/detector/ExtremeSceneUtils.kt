/*
 * Stateless checks that classify a detection box. They measure how elongated it is and how much of
 * the frame it covers at a given zoom, and they ask DetectManager whether the image is dark.
 */
package com.oplus.scanengine.detector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.oplus.scanengine.common.data.ByteArrayEntity
import com.oplus.scanengine.common.utils.LogUtils

/**
 * 检测工具类
 */
object ExtremeSceneUtils {

    const val TAG = "ExtremeSceneUtils"

    /**
     * isSlopeAngle
     */
    fun isSlopeAngle(rect: Rect): Boolean {
        // 1.根据宽高比
        val w = rect.right - rect.left
        val h = rect.bottom - rect.top
        // The ratio is short side over long side, so orientation does not matter: a 300×600 box
        // gives 0.5 and counts as slanted. Empty or inverted boxes return false.
        if (w > 0 && h > 0) {
            val value = if (w > h) {
                h * 1.0f / w
            } else {
                w * 1.0f / h
            }
            LogUtils.d(TAG, "checkSlopeType: value -> $value")
            if (value <= 0.6) {
                return true
            }
        }
        return false
    }

    /**
     * isSuperFarScene
     */
    fun isSuperFarScene(currentZoom: Float, rect: Rect, width: Int, height: Int): Boolean {
        LogUtils.d(TAG, "checkRouteType: currentZoom -> $currentZoom")

        // 2.根据屏幕尺寸占比
        val ssf = checkAreaRatio(rect, width, height)

        // A zoom of -1 always counts as super far, and so does 4 or more, while below 2 never
        // does. Between 2 and 4 the box must be small: on a 1080×2400 frame a 150×150 box covers
        // about 0.0087 of the area, which is super far at zoom 2.5.
        return if (currentZoom == -1f) {
            true
        } else if (currentZoom < 2.0f) {
            false
        } else if (currentZoom < 3.0) {
            ssf <= 0.009
        } else if (currentZoom < 4.0) {
            ssf <= 0.018
        } else currentZoom >= 4.0
    }

    private fun checkAreaRatio(rect: Rect, width: Int, height: Int): Float {
        // 1.根据宽高比
        val w = rect.right - rect.left
        val h = rect.bottom - rect.top
        if (w <= 0 || h <= 0) {
            return 0f
        }

        // 2.根据面积占比
        // 长方形框在屏幕中的面积占比
        val value = w * h * 1.0f / width / height
        LogUtils.d(TAG, "checkAreaRatio: ratio -> $value")
        return value
    }

    /**
     * 判断黑夜模式
     */
    fun isDarkEnvironment(context: Context, bitmap: Bitmap?, entity: ByteArrayEntity?): Boolean {
        val detectManager = DetectManager.get(context)
        // This returns false when DetectManager.get yields null or when the check itself returns
        // null.
        return detectManager?.checkDarkEnvironment(bitmap, entity)?:false
    }
}
