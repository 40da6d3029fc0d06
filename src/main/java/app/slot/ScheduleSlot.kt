/*
 * Sets three request parameters as strings, e.g. parseSchedule true becomes "true" and filterType
 * 2 becomes "2", then sends the text.
 */
package app.slot

import app.aicore.AiContext

class ScheduleSlot(aiContext: AiContext) : TextSlotBase(aiContext) {
    companion object {
    }

    fun sendScheduleText(text: String, parseSchedule: Boolean, filterType: Int) {
        putParam("nlp_schedule_parsed_text", text)
        putParam("enable_schedule", parseSchedule.toString())
        putParam("enable_filter_type", filterType.toString())
        sendText(text)
    }
}
