/*
 * Carries one raw decode result: the trimmed text, its barcode format, and optionally the source
 * image, frame data, score and bounding rect. Each constructor fills a different subset, and
 * fields it skips keep their defaults or, for the lateinit ones, stay unset. The error constructor
 * stores an empty text and a zero-sized rect.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap
import android.graphics.Rect

open class QBarScanResult {
    lateinit var mShowResult: String
    lateinit var mScanType: BarcodeFormat
    /**
     * Only the constructors taking a rect, or setRect, set mRect. toString prints null for it if
     * it was never set.
     */
    lateinit var mRect: Rect
    var isFromCamera:Boolean = false
    var currentState: Pair<Int,Boolean> = Pair(0,false)
    var wxRouteType: Int = 1
    var codeCount: Int = 1
    var decodeImg: Bitmap? = null
    var byteArrayEntity: ByteArrayEntity?=null//实时画面的数据
    /**
     * Stays 0 unless set by a score-taking constructor or by setScore.
     */
    var mScore = 0F
    var width:Int = 0
    var height:Int = 0
    var mMaxZoomValue: Int  = 0

    /**
     * Leaves mShowResult and mScanType unset, so they must be assigned before toString or any
     * read, which would otherwise throw.
     */
    constructor()

    /**
     * Every constructor that takes text trims surrounding whitespace before storing it.
     */
    constructor(text: String, barcodeFormat: BarcodeFormat) {
        mShowResult = text.trim()
        mScanType = barcodeFormat
    }

    constructor(text: String, barcodeFormat: BarcodeFormat, rect: Rect) {
        mShowResult = text.trim()
        mScanType = barcodeFormat
        mRect = rect
    }

    constructor(decodeImg: Bitmap?, text: String, barcodeFormat: BarcodeFormat, rect: Rect) {
        this.decodeImg = decodeImg
        mShowResult = text.trim()
        mScanType = barcodeFormat
        mRect = rect
    }

    constructor(text: String, barcodeFormat: BarcodeFormat, score: Float, rect: Rect) {
        mShowResult = text.trim()
        mScanType = barcodeFormat
        mScore = score
        mRect = rect
    }

    constructor(decodeImg: Bitmap?, text: String, barcodeFormat: BarcodeFormat) {
        this.decodeImg = decodeImg
        mShowResult = text.trim()
        mScanType = barcodeFormat
    }

    constructor(decodeImg: Bitmap?, array: ByteArrayEntity?,text: String, barcodeFormat: BarcodeFormat, score: Float, rect: Rect) {
        this.decodeImg = decodeImg
        this.byteArrayEntity = array
        mShowResult = text.trim()
        mScanType = barcodeFormat
        mScore = score
        mRect = rect
    }

    constructor(error: BarcodeFormat) {
        mShowResult = ""
        mScanType = error
        mRect = Rect(0, 0, 0, 0)
    }


    fun setRect(rect: Rect) {
        mRect = rect
    }

    fun setScore(score: Float) {
        mScore = score
    }

    override fun toString(): String {
        return "showResult:$mShowResult, scanType:$mScanType, rect:${if (::mRect.isInitialized) mRect.toShortString() else null}"
    }
}
