/*
 * Stores three parameters on the task before calling sendText: the text, the enable flag as "true"
 * or "false", and the filter type as a decimal string. The text is also passed to sendText itself.
 */
package nlp

import k4.AiContext

class ScheduleTask(aiContext: AiContext) : AiTaskBase(aiContext) {

    fun sendScheduleParams(text: String, enable: Boolean, enableFilterType: Int) {
        put(ALGO_PARSE_PARAM_TEXT, text)
        put(ALGO_PARSE_PARAM_ENABLE_SCHEDULE, enable.toString())
        put(ALGO_PARSE_PARAM_ENABLE_FILTER_TYPE, enableFilterType.toString())
        sendText(text)
    }

    companion object {
        const val ALGO_PARSE_PARAM_TEXT = "nlp_schedule_parsed_text"
        const val ALGO_PARSE_PARAM_ENABLE_SCHEDULE = "enable_schedule"
        const val ALGO_PARSE_PARAM_ENABLE_FILTER_TYPE = "enable_filter_type"
    }
}
