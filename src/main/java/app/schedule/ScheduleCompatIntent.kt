/*
 * Turns a list of recognized time entries into one start-to-end schedule and serializes the
 * entries as JSON. parseIntents picks date and exact-time entries for a start and an end.
 * buildRange merges each date with its exact time into a TimeRange carrying display text, a
 * combined time string, milliseconds and a character span. The widest span of both ranges then
 * selects the matching slice of the input text, and toJson writes every entry that converts
 * without error into the parent's JSON.
 */
package app.schedule

import com.oplus.ointent.api.config.IntentFormat
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.OIntent
import com.oplus.ointent.api.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

open class ScheduleCompatIntent(private val schedule: List<TimeEntry>) :
    OIntent(IntentFormat.TEXT, IntentType.SCHEDULE_COMPAT) {
    /**
     * Builds the result from the schedule given at construction; inputText must be the text that
     * the entry offsets refer to, since only their span is cut out of it.
     */
    fun parseIntents(inputText: String): CompatScheduleIntent {
        val dataList = CompatScheduleIntent()
        var startRecord: TimeEntry? = null
        var endRecord: TimeEntry? = null

        var startTemp: TimeEntry? = null
        var endTemp: TimeEntry? = null

        // The first date entry becomes the start date and each later one replaces the end date;
        // exact_time entries are handled the same way, and entries of any other type are ignored.
        for (record in schedule) {
            when (record.type) {
                "date" -> {
                    if (startRecord == null) {
                        startRecord = record
                    } else {
                        endRecord = record
                    }
                }
                "exact_time" -> {
                    if (startTemp == null) {
                        startTemp = record
                    } else {
                        endTemp = record
                    }
                }
            }
            // Stops as soon as all four are set, so once two dates and two exact times have been
            // found the rest of the list is not read.
            if (startRecord != null && startTemp != null && endRecord != null && endTemp != null) {
                break
            }
        }

        // With a single date or a single exact time the end reuses it, so the start and end ranges
        // come out identical.
        if (endRecord == null) {
            endRecord = startRecord
        }
        if (endTemp == null) {
            endTemp = startTemp
        }

        val startTime = buildRange(startRecord, startTemp)
        val endTime = buildRange(endRecord, endTemp)

        dataList.setStartDateText(startTime.text)
        dataList.setStartExactText(startTime.timeX)
        dataList.setStartTimeMillis(startTime.timeMills)

        dataList.setEndDateText(endTime.text)
        dataList.setEndExactText(endTime.timeX)
        dataList.setEndTimeMillis(endTime.timeMills)

        // Seeds the overall span with the start range's first index and the end range's last
        // index, then the loop widens it to the smallest and largest of all four indices; for
        // ranges 5..8 and 2..3 the span becomes 2..8.
        dataList.setStartIndex(startTime.startIndex)
        dataList.setEndIndex(endTime.endIndex)

        val array = intArrayOf(
            startTime.startIndex,
            startTime.endIndex,
            endTime.startIndex,
            endTime.endIndex
        )
        for (value in array) {
            if (dataList.getStartIndex() > value) {
                dataList.setStartIndex(value)
            }
            if (dataList.getEndIndex() < value) {
                dataList.setEndIndex(value)
            }
        }

        // The end index is inclusive, hence the + 1 for substring's exclusive end; a span outside
        // inputText makes substring throw StringIndexOutOfBoundsException.
        val cutText = inputText.substring(dataList.getStartIndex(), dataList.getEndIndex() + 1)
        dataList.setText(cutText)

        return dataList
    }

    /**
     * Combines a date entry and an exact time entry into one time range.
     */
    private fun buildRange(startRecord: TimeEntry?, endRecord: TimeEntry?): TimeRange {
        val timeRange = TimeRange()
        var timeX = startRecord?.timex ?: ""
        // When the date entry is missing or its timex is empty, only the exact-time entry is used;
        // if that is empty too, text and timeX stay null, both indices stay 0 and the time string
        // is empty.
        if (startRecord?.timex.isNullOrEmpty()) {
            val endTimeValue = endRecord?.timex ?: ""
            timeX = endTimeValue
            if (endTimeValue.isNotEmpty()) {
                timeRange.startIndex = endRecord?.offset ?: 0
                // The last index is inclusive: an entry at offset 3 with length 4 covers 3..6.
                timeRange.endIndex = (endRecord?.offset ?: 0) + (endRecord?.length ?: 0) - 1
                timeRange.timeX = endRecord?.timex
            }
        } else {
            timeRange.text = startRecord?.timex
            val exactTimeX = endRecord?.timex ?: ""
            if (exactTimeX.isNotEmpty()) {
                timeRange.timeX = exactTimeX
                // Removes every "|Date" from the date timex and every "TimeX|" from the exact
                // timex before joining them into one string for Utils.formatTimeX.
                timeX = timeX.replace("|Date", "") + exactTimeX.replace("TimeX|", "")
                // The span covers both entries: for a date at offset 0 with length 2 and a time at
                // offset 3 with length 4, the start is 0 and the end is 6, since 2 is less than 7
                // and 7 - 1 = 6.
                timeRange.startIndex = if (startRecord!!.offset < endRecord!!.offset) {
                    startRecord.offset
                } else {
                    endRecord.offset
                }

                timeRange.endIndex = if (startRecord.offset + startRecord.length < endRecord.offset + endRecord.length) {
                    endRecord.offset + endRecord.length - 1
                } else {
                    startRecord.offset + startRecord.length - 1
                }
            } else {
                // A date without an exact time gives a span and conversion from the date alone,
                // and the range's timeX stays null.
                timeRange.startIndex = startRecord!!.offset
                timeRange.endIndex = startRecord.offset + startRecord.length - 1
            }
        }
        timeRange.timeMills = Utils.formatTimeX(timeX)
        return timeRange
    }

    /**
     * Mutable holder for one side of the schedule: the inclusive character span in the input, the
     * date text, the exact-time text and the converted milliseconds.
     */
    private class TimeRange {
        var startIndex: Int = 0
        var endIndex: Int = 0
        var text: String? = null
        var timeX: String? = null
        var timeMills: Long = 0
    }

    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        val jsonArray = JSONArray()
        // Entries whose toJsonObject returns null are skipped, and the array is stored under
        // intentData.
        for (record in schedule) {
            record.toJsonObject()?.let { jsonArray.put(it) }
        }
        jsonObject.putOpt("intentData", jsonArray)
        return jsonObject
    }

    companion object
}
