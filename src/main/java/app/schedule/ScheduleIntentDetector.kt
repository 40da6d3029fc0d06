/*
 * Parses the input text once per detection call with the schedule client and turns the result into
 * intents: one ScheduleIntent per non-empty schedule group, then one compat intent from all time
 * entities. detectAll keeps every group. detectOnce returns after the first group, so it skips the
 * compat step, the detect code and the cost record. Either way the base chain then runs the next
 * detector.
 */
package app.schedule

import android.content.Context
import app.client.ScheduleClient
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException

/**
 * Schedules from the AI unit's schedule parse: SCHEDULE (and SCHEDULE_ALL) from its schedule
 * slots, SCHEDULE_COMPAT from its time entities.
 */
class ScheduleIntentDetector(context: Context) : BaseDetectChain(context, "ScheduleIntentDetector") {
    /**
     * Built on the first detection, not when the detector is created.
     */
    private val client by lazy { ScheduleClient(context) }

    private fun process(input: IntentInput, output: IntentOutput, isAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output) || checkDisable(input)) return
        val startTime = System.currentTimeMillis()
        // A throwing parse is logged and, like a null result, ends the call with no intents and no
        // detect code.
        val result = runCatching { client.parseSchedule(input.inputText, true) }
            .onFailure { IntentLog.e(name, "parseSchedule failed. $it") }
            .getOrNull() ?: return
        // Example: groups with 0, 2 and 1 items give two intents in detectAll and one, the
        // two-item group, in detectOnce.
        if (IntentType.SCHEDULE in supportList || IntentType.SCHEDULE_ALL in supportList) {
            for (group in result.schedules) {
                if (group.items.isEmpty()) continue
                output.add(ScheduleIntent(group.items.map { ContentEntry.Companion().fromItem(it) }))
                if (!isAll) return
            }
        }
        if (IntentType.SCHEDULE_COMPAT in supportList) {
            // Entity lists from all groups are flattened, so they feed one compat intent.
            val entries = result.entities.flatMap { it.entities }.map { TimeEntry.fromItem(it) }
            if (entries.isNotEmpty()) {
                output.addWithFilter(ScheduleCompatIntent(entries).parseIntents(input.inputText), isAll)
            }
        }
        output.setDetectCode(name, 0)
        // The cost is filed under SCHEDULE even when only the compat step ran.
        output.addCostForDebug(IntentType.SCHEDULE, System.currentTimeMillis() - startTime)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        process(input, output, true)
        super.detectAll(input, output)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        process(input, output, false)
        super.detectOnce(input, output)
    }
}
