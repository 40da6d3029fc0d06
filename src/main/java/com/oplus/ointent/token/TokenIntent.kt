/*
 * Holds a share token's platform and the span of its link. getLinkStart and getLinkEnd are
 * overridden to return that span, both 0 until set. toJson adds the platform and the span but not
 * regularInfos.
 */
package com.oplus.ointent.token

import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import org.json.JSONObject

/** A share token found in the text; the link inside it spans linkStartIndex..linkEndIndex. */
class TokenIntent : TextIntent(IntentType.TOKEN) {
    var platformType: Int = 0
    var linkStartIndex: Int = 0
    var linkEndIndex: Int = 0
    var regularInfos: List<RegularInfo>? = null

    override fun getLinkStart(): Int = linkStartIndex

    override fun getLinkEnd(): Int = linkEndIndex

    override fun toJson(): JSONObject = super.toJson().apply {
        put("platformType", platformType)
        put("linkStartIndex", linkStartIndex)
        put("linkEndIndex", linkEndIndex)
    }
}
