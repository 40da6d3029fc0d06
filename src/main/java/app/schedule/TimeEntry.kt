/*
 * Holds one recognized time mention with its character span, type and values, and turns it into
 * JSON; fromItem copies a ParsedEntity and derives timeMills from its timex.
 */
package app.schedule

import com.oplus.ointent.api.utils.Utils
import org.json.JSONException
import org.json.JSONObject
import u4.ParsedEntity

class TimeEntry {
    var length: Int = 0
    var offset: Int = 0
    var timex: String = ""
    var timeMills: Long = 0
    var type: String = ""
    var value: String = ""
    var valueOri: String = ""
    /**
     * Returns null instead of throwing when any put fails; valueOri is written under the key
     * value_ori.
     */
    fun toJsonObject(): JSONObject? {
        val jsonObject: JSONObject?
        try {
            jsonObject = JSONObject()
            jsonObject.put("length", length)
            jsonObject.put("offset", offset)
            jsonObject.put("timex", timex)
            jsonObject.putOpt("timeMills", timeMills)
            jsonObject.put("type", type)
            jsonObject.put("value", value)
            jsonObject.put("value_ori", valueOri)
        } catch (exception: JSONException) {
            return null
        }
        return jsonObject
    }

    override fun toString(): String {
        val jsonString = toJsonObject()?.toString()
        // Falls back to the text null when the conversion fails.
        return jsonString ?: "null"
    }

    companion object Factory {
        fun fromItem(item: ParsedEntity): TimeEntry {
            val it = TimeEntry()
            it.length = item.length
            it.offset = item.offset
            it.timex = item.timex
            // timeMills is recomputed from timex rather than copied from the item.
            it.timeMills = Utils.formatTimeX(item.timex)
            it.type = item.type
            it.value = item.value
            it.valueOri = item.valueOri
            return it
        }
    }
}
