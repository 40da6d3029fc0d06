/*
 * Bundles one scan request: image bytes or a Bitmap, the region and code format to detect, and the
 * thresholds. @JvmOverloads lets Java callers omit score, blurScore and wxRouteType.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * 扫码引擎输入参数
 */
data class DetectData @JvmOverloads constructor(
    /**
     * 图片数据：ByteArray,width,height
     */
    var byteEntity: ByteArrayEntity?,

    /**
     * 原始Bitmap
     */
    var originBitmap: Bitmap?,

    /**
     * 需要识别的矩形区域
     */
    var rect: Rect,

    var codeFormat: Int,

    /**
     * 打分阈值
     */
    var score: Float = 0.8f,

    /**
     * 清晰度阈值
     */
    var blurScore: Float = 30.0f,

    var wxRouteType: Int = 1
) {
    /**
     * Width and height come from originBitmap and print as null when it is absent; wxRouteType is
     * not printed.
     */
    override fun toString(): String {
        return "byteArrayEntity: $byteEntity, width:${originBitmap?.width}, " +
                "height:${originBitmap?.height}, codeFormat: $codeFormat, " +
                "rect:$rect, score:$score, blurScore:$blurScore"
    }
}
