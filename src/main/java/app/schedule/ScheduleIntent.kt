/*
 * Collects named content entries into a single ScheduleIntent2 and serializes the entries as JSON.
 * buildSchedule reads the list in order, keeping the first title, start time, end time and
 * location and joining every attendee, then clamps the end time so it is never before the start.
 */
package app.schedule

import com.oplus.ointent.api.config.IntentFormat
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.OIntent
import com.oplus.ointent.api.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

open class ScheduleIntent(private val schedule: List<ContentEntry>) :
    OIntent(IntentFormat.TEXT, IntentType.SCHEDULE) {

    fun buildSchedule(): ScheduleIntent2 {
        val dataList = ScheduleIntent2()
        val nameKey = mutableListOf<String>()
        schedule.forEach {
            // Only the first entry of each name is used, except for attendees
            if (nameKey.contains(it.getName()) && it.getName() != "attendees") {
                return@forEach
            }
            when (it.getName()) {
                "title" -> dataList.setTitle(it.getValue())
                "start_time" -> {
                    dataList.setStartTime(it.getValue())
                    dataList.setStartTimeText(it.getTimeX())
                    val mills = Utils.formatTimeX(it.getTimeX())
                    dataList.setStartTimeMillis(mills)
                }
                "attendees" -> {
                    // Starts attendees at an empty string, since appending to a null nullable
                    // String would put the text "null" in front; the values A and B give A;B;,
                    // which is trimmed to A;B below.
                    dataList.getAttendees() ?: dataList.setAttendees("")
                    dataList.setAttendees(dataList.getAttendees() + "${it.getValue()};")
                }

                "location" -> dataList.setLocation(it.getValue())

                "end_time" -> {
                    dataList.setEndTime(it.getValue())
                    dataList.setEndTimeText(it.getTimeX())
                    // The start time text already stored is passed along, so the result depends on
                    // a start_time entry appearing earlier in the list.
                    val mills = Utils.formatTimeX(it.getTimeX(), dataList.getStartTimeText())
                    dataList.setEndTimeMillis(mills)
                }
            }
            nameKey.add(it.getName())
        }
        dataList.getAttendees()?.let {
            if (it.endsWith(";")) {
                val value = it.substring(0, it.length - 1)
                dataList.setAttendees(value)
            }
        }
        // A start of 1000 with an end of 0, or any other earlier value, yields an end of 1000.
        if (dataList.getEndTimeMillis() < dataList.getStartTimeMillis()) {
            dataList.setEndTimeMillis(dataList.getStartTimeMillis())
        }
        return dataList
    }

    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        val jsonArray = JSONArray()
        // Entries whose JSON conversion fails are left out.
        for (records in schedule) {
            records.toJsonObject()?.let { jsonArray.put(it) }
        }
        jsonObject.putOpt("intentData", jsonArray)
        return jsonObject
    }

    companion object
}
