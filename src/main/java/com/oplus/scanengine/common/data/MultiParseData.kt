/*
 * Groups several UrlParseData results under one ParseData; the class is open for subclassing, and
 * its description joins the descriptions of all its routes.
 */
package com.oplus.scanengine.common.data

import android.content.Context
import android.graphics.Bitmap

//多个URL
open class MultiParseData(
    type: ParsedResultType, displayResult: String, bitmap: Bitmap?,var routers: ArrayList<UrlParseData>
): ParseData(type, displayResult,bitmap) {

    override fun getDescription(context: Context): String {
        val sb = StringBuilder()
        for (router in routers) {
            // The separator goes only between entries, so an empty routers list yields an empty
            // string.
            if (sb.isNotEmpty()) {
                sb.append("、")
            }
            sb.append(router.getDescription(context))
        }
        return sb.toString()
    }

    override fun toString(): String {
        return super.toString() + ", routers:$routers"
    }
}
