/*
 * Finds email addresses in the input text with a regular expression and hands each match to the
 * output as a detected email. detectAll and detectOnce both run the shared process step first,
 * then pass control to the base chain. The flag passed to process decides whether scanning
 * continues through the whole text or stops at the first match. Each match keeps its raw text, its
 * start and end positions, and a normalized value with whitespace and slashes removed.
 */
package intent.detect

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class EmailDetectChain(context: Context) : BaseDetectChain(context, "EmailDetector") {

    companion object {
        /**
         * The local part is 1–256 allowed characters. Then comes '@' or the HTML entity &#64;,
         * with optional whitespace around it. Then one to five labels of up to 64 characters, each
         * ending in a dot, and a listed suffix.
         */
        @JvmField
        val EMAIL_PATTERN: Pattern = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}" +
            "(\\s*(@|(&#64;))\\s*)" +
            "([_a-zA-Z0-9-]{1,64}\\.){1,5}" +
            "(company|com|cn|top|net|wang|xin|shop|beer|art|luxe|ltd|co|cc|club|vip|fun|online|tech|store|red|pro|kim|ink|group|work|ren|link|biz|mobi|site|org|gov.cn|name|info|tv|chat|zone|live|wiki|edu.cn|edu|fit|中文网)")
    }

    private fun process(input: IntentInput, output: IntentOutput, isAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output)) return
        // Detection is skipped only when the disabled set exists and includes EMAIL; a null set
        // lets detection run.
        if(input.options.disabled?.contains(IntentType.EMAIL) == true) {
            IntentLog.w("EmailDetector", "process skip [${IntentType.EMAIL}] for disable.")
            return
        }
        val text = input.inputText
        IntentLog.d("EmailDetector", "process [intentId = ${input.intentId}] start.")

        val startTime = System.currentTimeMillis()
        val matcher = EMAIL_PATTERN.matcher(text)

        // Each find() call resumes after the previous match, so matches never overlap and arrive
        // in text order.
        while (matcher.find()) {
            val detectedText = matcher.group()
            val email = DetectedEmail().apply {
                startIndex = matcher.start()
                //Matcher.end()为开区间，endIndex取闭区间
                endIndex = matcher.end() - 1
                this.text = detectedText
                value = Regex("\\s").replace(detectedText, "").replace("/", "")
            }
            output.addWithFilter(email, isAll)
            // Single mode returns after the first match, skipping the detect code and cost
            // recording below.
            if (!isAll) return
        }

        val endTime = System.currentTimeMillis()
        output.setDetectCode(name, 0)
        output.addCostForDebug(IntentType.EMAIL, endTime - startTime)
        IntentLog.d("EmailDetector", "process [intentId = ${input.intentId}] end. cost [${endTime - startTime}].")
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
