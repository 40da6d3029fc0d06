/*
 * A ParseData that also carries a list of result types and a list of package names, while
 * codeCount and isBack keep their defaults.
 */
package com.oplus.scanengine.common.data

import android.graphics.Bitmap
import java.util.ArrayList

class QRISParserData(
    type: ParsedResultType,
    displayResult: String,
    parsedImg: Bitmap?,
    entity: ByteArrayEntity? = null,
    var typeList: ArrayList<ParsedResultType>,
    var packageList: ArrayList<String>,
) : ParseData(type, displayResult, parsedImg, entity)
