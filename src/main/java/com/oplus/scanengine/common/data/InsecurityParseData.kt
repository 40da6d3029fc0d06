/*
 * A ParseData that also records the kind of risk found, in a mutable insecurityType appended to
 * toString.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap

//风险信息
class InsecurityParseData(
        type: ParsedResultType, displayResult: String, bitmap: Bitmap?, var insecurityType: String)
    : ParseData(type, displayResult,bitmap) {

    override fun toString(): String {
        return super.toString() + ", insecurityType:$insecurityType"
    }
}
