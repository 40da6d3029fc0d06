/*
 * Adds a mutable diff (default 0) and appletName (default empty) to ParseData and appends both to
 * its toString.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap

class ComplexParseData(
    type: ParsedResultType, displayResult: String, bitmap: Bitmap?,
    var diff: Int = 0, var appletName: String = ""
) : ParseData(type, displayResult,bitmap) {

    override fun toString(): String {
        return super.toString() + ", diff:$diff, appletName:$appletName"
    }
}
