package u4

import org.json.JSONObject

/** One entity span that the AI unit's NER found: text[startIndex..endIndex] of kind type. */
class AddressSpan {
    var startIndex: Int = 0
    var endIndex: Int = 0
    var text: String? = null
    var type: String? = null

    override fun toString() = "AddressSpan($type, $startIndex..$endIndex, $text)"
}

/** One time or date entity of the schedule parse. */
class ParsedEntity {
    var length: Int = 0
    var offset: Int = 0
    var timex: String = ""
    var type: String = ""
    var value: String = ""
    var valueOri: String = ""

    companion object {
        /** The entity in [json], or null when it has no timex (not an entity object). */
        @JvmStatic
        fun fromJson(json: JSONObject): ParsedEntity? {
            if (!json.has("timex")) return null
            return ParsedEntity().apply {
                length = json.optInt("length")
                offset = json.optInt("offset")
                timex = json.optString("timex")
                type = json.optString("type")
                value = json.optString("value")
                valueOri = json.optString("valueOri")
            }
        }
    }
}

/** One slot of a parsed schedule (its name, where it came from, its time and value). */
class ScheduleItem {
    var name: String = ""
    var source: String = ""
    var timeX: String = ""
    var value: String = ""

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): ScheduleItem? {
            if (!json.has("name")) return null
            return ScheduleItem().apply {
                name = json.optString("name")
                source = json.optString("source")
                timeX = json.optString("timeX")
                value = json.optString("value")
            }
        }
    }
}

class EntityGroup(val entities: List<ParsedEntity>)

class ScheduleGroup(val items: List<ScheduleItem>)

/** The schedule parse of a text: its entity groups, schedules and the query. */
class ParsedResult {
    var entities: List<EntityGroup> = emptyList()
    var schedules: List<ScheduleGroup> = emptyList()
    var query: String = ""
}
