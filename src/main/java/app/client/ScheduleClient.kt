/*
 * Parses schedule data from text: parseSchedule forwards to parseScheduleLimited with type 3,
 * which sends the text, augInfo and type in a ScheduleTask, executes it into an NlpResultParser
 * and parses that output.
 */
package app.client

import android.content.Context
import com.oplus.aiunit.core.b_2
import engine.ScheduleEngine
import u4.ParsedResult
import nlp.NlpResultParser
import nlp.ScheduleTask

/**
 * Schedule Recognition Client
 */
class ScheduleClient(context: Context) : b_2<ScheduleTask, NlpResultParser>(
    context, ScheduleEngine(context), TAG
) {
    public fun parseSchedule(text: String, augInfo: Boolean): ParsedResult {
        // Type is fixed at 3 here; callers needing another type call parseScheduleLimited
        // directly.
        return parseScheduleLimited(text, augInfo, 3)
    }

    public fun parseScheduleLimited(text: String, augInfo: Boolean, type: Int): ParsedResult {
        return n(object : b_2.a_2<ParsedResult> {
            override fun run(): ParsedResult {
                val task: ScheduleTask = i().createInputSlot()
                val outputSlot: NlpResultParser = i().createOutputSlot()
                task.sendScheduleParams(text, augInfo, type)
                i().execute(task, outputSlot)
                // A null parse result becomes an empty ParsedResult, so this callback never
                // returns null.
                return outputSlot.parseNlpResult() ?: ParsedResult()
            }
        })
    }

    companion object {
        private const val TAG = "ScheduleClient"
    }
}
