/*
 * Turns the entities that a NER client finds in the input text into text intents of the name, ID
 * number, bank card, flight, train, express and address types. detectAll and detectOnce both run
 * the same private pass and then hand on to the base chain. The pass maps each entity key through
 * TYPES and drops any type outside supportList or in the input's disabled list. What is left goes
 * to the output. In once mode the pass ends after the first span it hands to addWithFilter, and
 * then it records no detect code and no cost.
 */
package ner

import android.content.Context
import app.client.NerClient
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException

/**
 * Names, ID and bank card numbers, flight, train and express numbers and addresses, from the
 * entities that the AI unit's NER finds. Only the types this detector is set to support are kept.
 */
class NerIntentDetector(context: Context) : BaseDetectChain(context, "NerIntentDetector") {
    /**
     * Built on first use, so constructing the detector creates no client.
     */
    private val client by lazy { NerClient(context, "ner") }

    private fun process(input: IntentInput, output: IntentOutput, isAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output) || checkDisable(input)) return
        // A null disabled list counts as empty, so a null list disables nothing.
        val disabled = input.options.disabled.orEmpty()
        val startTime = System.currentTimeMillis()
        // If extraction throws, the error is logged and the pass ends with nothing added. A null
        // result also ends the pass.
        val spans = runCatching { client.extractEntities(input.inputText, 0) }
            .onFailure { IntentLog.e(name, "extractEntities failed. $it") }
            .getOrNull() ?: return
        for (span in spans) {
            // Keys not in TYPES, a null key among them, are skipped. "address", "autoAddress" and
            // "intentAddress" all become ADDRESS.
            val type = TYPES[span.type] ?: continue
            // Spans with null or empty text are dropped here, so text is non-null when it is set
            // below.
            if (type !in supportList || type in disabled || span.text.isNullOrEmpty()) continue
            output.addWithFilter(TextIntent(type).apply {
                startIndex = span.startIndex
                endIndex = span.endIndex
                text = span.text.orEmpty()
            }, isAll)
            // In once mode the first kept span ends the pass, and the detect code and cost lines
            // below are skipped.
            if (!isAll) return
        }
        output.setDetectCode(name, 0)
        output.addCostForDebug(IntentType.NER, System.currentTimeMillis() - startTime)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        // This detector's own pass runs before the base chain's detectAll.
        process(input, output, true)
        super.detectAll(input, output)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        // Same order as detectAll, but with once mode on.
        process(input, output, false)
        super.detectOnce(input, output)
    }

    private companion object {
        /** The NER entity keys and the intent type each one is. */
        val TYPES = mapOf(
            "name" to IntentType.NAME,
            "idCardNum" to IntentType.ID_NUM,
            "bankCardId" to IntentType.BANK_NUM,
            "flightNumber" to IntentType.FIGHT_NUM,
            "trainNumber" to IntentType.TRAIN_NUM,
            "expressNumber" to IntentType.EXPRESS_NUM,
            "address" to IntentType.ADDRESS,
            "autoAddress" to IntentType.ADDRESS,
            "intentAddress" to IntentType.ADDRESS
        )
    }
}
