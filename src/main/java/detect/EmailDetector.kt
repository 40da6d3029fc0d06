/*
 * Finds e-mail-like substrings in the input text with one regular expression and adds each match
 * to the output, with its span and a cleaned value. detectAll reports every match and detectOnce
 * stops after the first; both run the shared scan and then call the base class's method of the
 * same name. Skipped or disabled requests add nothing.
 */
package detect

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

/**
 * @ClassName EmailDetector
 * @Description 邮箱检测器
 */
class EmailDetector(context: Context) : BaseDetectChain(context, "EmailDetector") {
    /**
     * Matches a local part of 1 to 256 chars, then @ or the HTML entity &#64; with optional spaces
     * around it, then 1 to 5 labels each ending in a dot, then one listed suffix.
     */
    companion object{
        @JvmField
        val EMAIL_PATTERN: Pattern = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}(\\s*(@|(&#64;))\\s*)([_a-zA-Z0-9-]{1,64}\\.){1,5}(company|com|cn|top|net|wang|xin|shop|beer|art|luxe|ltd|co|cc|club|vip|fun|online|tech|store|red|pro|kim|ink|group|work|ren|link|biz|mobi|site|org|gov.cn|name|info|tv|chat|zone|live|wiki|edu.cn|edu|fit|中文网)"
        )
    }

    private fun process(
        input: IntentInput,
        output: IntentOutput,
        isDetectAll: Boolean
    ) {
        updateThreadName()
        // When checkSkip reports true, nothing is added and no detect code is set.
        if (checkSkip(input, output)) return
        val disabled = input.options.disabled
        if (disabled != null && disabled.contains(IntentType.EMAIL)) {
            IntentLog.w("EmailDetector", "process skip [${IntentType.EMAIL}] for disable.")
            return
        }

        val text = input.inputText
        IntentLog.d("EmailDetector", "process [intentId = ${input.intentId}] start.")
        val startTime = System.currentTimeMillis()

        val matcher = EMAIL_PATTERN.matcher(text)
        while (matcher.find()) {
            val group: String = matcher.group()
            val intentResult = EmailIntentResult()
            intentResult.startIndex = matcher.start()
            // endIndex is inclusive: a match over characters 4 to 9 has start 4 and end() 10, so
            // endIndex is 9.
            intentResult.endIndex = matcher.end() - 1
            intentResult.text = group
            intentResult.value = Regex("\\s").replace(group, "").replace("/", "")
            output.addWithFilter(intentResult, isDetectAll)
            // 只检测一次时，找到第一个结果即结束
            if (!isDetectAll) {
                // Returning here also skips setDetectCode and the cost logging below, so a
                // single-match run records neither.
                return
            }
        }

        val endTime = System.currentTimeMillis()
        // Detect code 0 is set only after a full scan, including one that found nothing.
        output.setDetectCode(name, 0)
        val cost = endTime - startTime
        output.addCostForDebug(IntentType.EMAIL, cost)
        IntentLog.d("EmailDetector", "process [intentId = ${input.intentId}] end. cost [$cost].")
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
