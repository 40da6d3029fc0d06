package com.oplus.ointent.regex.tel

import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import org.json.JSONObject

/** A phone number found in the text: the digits to dial and how it was recognised. */
class TelPhoneIntent : TextIntent(IntentType.PHONE) {
    var value: String = ""
    var specType: String = ""

    override fun toJson(): JSONObject = super.toJson().apply {
        put("value", value)
        put("specType", specType)
    }
}
