package lanid

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Offers translation for a text in another language than the user's: most of its non-blank
 * characters are letters of one script, and that script is not the one the device's language is
 * written in. With enhanceLanZHFilter on, any Chinese character keeps a text from being offered.
 */
class LanIDDetector(context: Context) : BaseDetectChain(context, "LanIDDetector") {

    private fun process(input: IntentInput, output: IntentOutput) {
        updateThreadName()
        if (checkSkip(input, output)) return
        if (input.options.disabled?.contains(IntentType.TRANSLATE) == true) {
            IntentLog.w(name, "process skip [${IntentType.TRANSLATE}] for disable.")
            return
        }
        val text = input.inputText
        val chars = text.filterNot { it.isWhitespace() }
        if (input.options.enhanceLanZHFilter && chars.any { scriptOf(it) == Character.UnicodeScript.HAN }) return
        val script = chars.filter { it.isLetter() }.groupingBy { scriptOf(it) }.eachCount().maxByOrNull { it.value } ?: return
        if (script.value * 2 <= chars.length || script.key == userScript()) return
        output.addWithFilter(TextIntent(IntentType.TRANSLATE).apply {
            startIndex = 0
            endIndex = text.length - 1
            this.text = text
        }, true)
        output.setDetectCode(name, 0)
    }

    private fun scriptOf(c: Char) = Character.UnicodeScript.of(c.code)

    /** The script of the device's language, from how the language writes its own name. */
    private fun userScript(): Character.UnicodeScript {
        val locale = Locale.getDefault()
        return locale.getDisplayLanguage(locale).firstOrNull { it.isLetter() }?.let { scriptOf(it) } ?: Character.UnicodeScript.LATIN
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        process(input, output)
        super.detectAll(input, output)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        process(input, output)
        super.detectOnce(input, output)
    }
}
