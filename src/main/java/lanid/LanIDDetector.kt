package lanid

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException

/**
 * Offers translation for a text in a foreign language: letters of other scripts than Chinese make
 * up more than half of its non-blank characters. With enhanceLanZHFilter on, any Chinese
 * character keeps the text from counting as foreign.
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
        val chinese = chars.count { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
        val foreign = chars.count { it.isLetter() && Character.UnicodeScript.of(it.code) != Character.UnicodeScript.HAN }
        if (input.options.enhanceLanZHFilter && chinese > 0) return
        if (foreign * 2 <= chars.length) return
        output.addWithFilter(TextIntent(IntentType.TRANSLATE).apply {
            startIndex = 0
            endIndex = text.length - 1
            this.text = text
        }, true)
        output.setDetectCode(name, 0)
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
