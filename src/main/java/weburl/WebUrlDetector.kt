/*
 * Finds web addresses in the input text with a regular expression and adds each match as a WEB_URL
 * text intent. The pattern starts as WEB_URL, and setUrlRegex can replace it for every later pass.
 * detectAll and detectOnce both run the private pass first and then the base chain's own method.
 * The pass ends early when checkSkip says so, when WEB_URL is disabled, or in once mode after the
 * first match.
 */
package weburl

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

/** Finds web addresses: a scheme or "www." and the characters a URL may hold. */
class WebUrlDetector(context: Context) : BaseDetectChain(context, "WebUrlDetector") {
    /**
     * Shared by all later passes. setUrlRegex swaps it.
     */
    private var urlPattern: Pattern = Pattern.compile(WEB_URL)

    /** Finds URLs by [regex] instead, as the token detector does for links inside tokens. */
    fun setUrlRegex(regex: String) {
        // Pattern.compile throws PatternSyntaxException on a bad regex, and then the old pattern
        // stays in place.
        urlPattern = Pattern.compile(regex)
    }

    private fun process(input: IntentInput, output: IntentOutput, isAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output)) return
        if (input.options.disabled?.contains(IntentType.WEB_URL) == true) {
            IntentLog.w(name, "process skip [${IntentType.WEB_URL}] for disable.")
            return
        }
        val startTime = System.currentTimeMillis()
        val matcher = urlPattern.matcher(input.inputText)
        while (matcher.find()) {
            val url = TextIntent(IntentType.WEB_URL).apply {
                startIndex = matcher.start()
                endIndex = matcher.end() - 1
                text = matcher.group()
            }
            output.addWithFilter(url, isAll)
            // In once mode the first match ends the pass, and the detect code and cost below are
            // not recorded.
            if (!isAll) return
        }
        output.setDetectCode(name, 0)
        output.addCostForDebug(IntentType.WEB_URL, System.currentTimeMillis() - startTime)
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

    companion object {
        /** A URL ends on a character that can't be sentence punctuation. */
        const val WEB_URL = "(?i)(?:https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!$&'*+,;=%]*[a-z0-9\\-_~/#=&%]"
    }
}
