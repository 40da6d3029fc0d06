/*
 * Holds one decoded scan result and turns it into a short description for display. getDescription
 * passes the stored type and displayResult to a per-type mapping, where some types become a fixed
 * localized string and WIFI, ADDRESSBOOK and URI take a fragment of the raw text. Every
 * description then goes through the same truncation step, and subclasses can override
 * getDescription.
 */
package com.oplus.scanengine.common.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.oplus.scanengine.common.utils.LogUtils
import java.net.URI
import p9.R

open class ParseData @JvmOverloads constructor(
    var type: ParsedResultType,
    var displayResult: String,
    var parsedImg: Bitmap?,
    var entity: ByteArrayEntity? = null,
    var isBack: Boolean = false,
    var codeCount: Int = 1
) {
    var originNv21: ByteArrayEntity? = null
    var scanResultRect: Rect? = null

    /**
     * The length test uses the trimmed text, but a result under 21 characters is returned
     * untrimmed as passed in. A longer one keeps its first 19 trimmed characters plus "...", so a
     * 30-character URL becomes 22 characters in all.
     */
    private fun adjustDisplayResult(displayResult: String): String {
        val result: String = displayResult.trim()
        return if (result.length < 21) {
            displayResult
        } else result.substring(0, 19) + "..."
    }

    /**
     * Returns the host part of the URI, or an empty string when parsing throws, including for a
     * null url; the error is only logged.
     */
    private fun getDomainFromURI(url: String?): String? {
        var domain = ""
        try {
            val uri: URI = URI(url)
            domain = uri.host
        } catch (e: java.lang.Exception) {
            LogUtils.e("ParseData", "getDomainFromURI error: ${e.message}")
        }
        return domain
    }

    /**
     * Returns the text between "TEL:" and the next semicolon, so "TEL:12345;" gives "12345". It
     * returns an empty string when the marker is missing or no semicolon follows it.
     */
    private fun getNameFromAddressBook(qrResult: String): String {
        val flagIndexBegin: Int = qrResult.indexOf("TEL:")
        val flagIndexEnd: Int = qrResult.indexOf(";", flagIndexBegin)
        if (flagIndexBegin < 0 ||
            flagIndexBegin >= flagIndexEnd ||
            flagIndexEnd >= qrResult.length
        ) {
            return ""
        }
        return qrResult.substring(flagIndexBegin + 4, flagIndexEnd)
    }

    /**
     * Works the same way for the network name: "WIFI:S:Home;T:WPA;;" yields "Home", 7 being the
     * length of the marker. It is empty when the marker or a following semicolon is absent.
     */
    private fun getNameFromWifi(qrResult: String): String {
        val headBIndex: Int = qrResult.indexOf("WIFI:S:")
        val endBIndex: Int = qrResult.indexOf(";", headBIndex)
        if (headBIndex < 0 ||
            headBIndex >= endBIndex ||
            endBIndex >= qrResult.length
        ) {
            return ""
        }
        return qrResult.substring(headBIndex + 7, endBIndex)
    }

    /**
     * TEXT and any type not listed keep displayResult unchanged before truncation.
     */
    private fun parsedResultTypToDescription(type: ParsedResultType?, context: Context, displayResult: String): String? {
        var text: String? = displayResult
        when (type) {
            ParsedResultType.TEXT -> {}
            ParsedResultType.WECHAT -> text = context.getString(R.string.wechat)
            ParsedResultType.ALIPAY -> text = context.getString(R.string.ali)
            ParsedResultType.TAOBAO -> text = context.getString(R.string.taobao)
            ParsedResultType.DOUYIN -> text = context.getString(R.string.tiktok)
            ParsedResultType.MEITUAN -> text = context.getString(R.string.meituan)
            ParsedResultType.JINGDONG -> text = context.getString(R.string.jingdong)
            ParsedResultType.PINDUODUO -> text = context.getString(R.string.pinduoduo)
            ParsedResultType.UNIONPAY -> text = context.getString(R.string.wallet)
            ParsedResultType.QQ -> text = context.getString(R.string.qq)
            ParsedResultType.WIFI -> text = getNameFromWifi(text)
            ParsedResultType.ADDRESSBOOK -> text = getNameFromAddressBook(text)
            ParsedResultType.URI -> text = getDomainFromURI(text)
            ParsedResultType.INSECURITY -> text = context.getString(R.string.evil_class_seven)
            ParsedResultType.UPI -> text = context.getString(R.string.payment)
            else -> {}
        }
        // Truncation applies to every branch, so fixed resource strings are shortened too.
        return adjustDisplayResult(text!!)
    }

    open fun getDescription(context: Context): String? {
        return parsedResultTypToDescription(type, context, displayResult)
    }

    /**
     * Width and height print as null when parsedImg is null.
     */
    override fun toString(): String {
        return "type:" + type +
                ", displayResult:" + displayResult +
                ", width:" + parsedImg?.width +
                ", height:" + parsedImg?.height +
                ", isBack:" + isBack
    }
}
