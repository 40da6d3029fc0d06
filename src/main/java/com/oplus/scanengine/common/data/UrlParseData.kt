/*
 * A ParseData that carries a QRouter for a URL result and no frame data; toString appends the
 * router.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap

class UrlParseData(
    type: ParsedResultType,
    displayResult: String,
    parsedImg: Bitmap?,
    var urlInfo: QRouter,
    var wxRouteType: Int = 1,
) : ParseData(type, displayResult, parsedImg, null) {

    override fun toString(): String {
        return super.toString() + ", urlInfo:$urlInfo"
    }
}
