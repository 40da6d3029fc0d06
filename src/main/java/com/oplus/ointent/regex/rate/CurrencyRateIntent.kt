/*
 * Adds the amount, region, currency names and code to the TextIntent JSON. value is always
 * written, the string fields only when set, since putOpt skips null values.
 */
package com.oplus.ointent.regex.rate

import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import org.json.JSONObject

/** An amount of money found in the text, with its currency. */
class CurrencyRateIntent : TextIntent(IntentType.CURRENCY_RATE) {
    /**
     * Stays 0.0 until a detector sets it, so an unset amount is written as 0.0.
     */
    var value: Double = 0.0
    var region: String? = null
    var nameCN: String? = null
    var nameEN: String? = null
    var code: String? = null

    override fun toJson(): JSONObject = super.toJson().apply {
        put("value", value)
        putOpt("region", region)
        putOpt("nameCN", nameCN)
        putOpt("nameEN", nameEN)
        putOpt("code", code)
    }
}
