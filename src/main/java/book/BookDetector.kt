/*
 * Scans the input with one regular expression and emits a BOOK TextIntent for each title between 《
 * and 》. The offsets point at the title without its brackets. detectAll reports every match and
 * detectOnce only the first; afterwards the base chain runs the next detector.
 */
package book

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

/** Finds book titles, which Chinese text writes between 《 and 》; the title is the text. */
class BookDetector(context: Context) : BaseDetectChain(context, "BookDetector") {

    private fun process(input: IntentInput, output: IntentOutput, isAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output)) return
        if (input.options.disabled?.contains(IntentType.BOOK) == true) {
            IntentLog.w(name, "process skip [${IntentType.BOOK}] for disable.")
            return
        }
        val matcher = BOOK_PATTERN.matcher(input.inputText)
        while (matcher.find()) {
            output.addWithFilter(TextIntent(IntentType.BOOK).apply {
                startIndex = matcher.start(1)
                // endIndex is inclusive: for 《三体》 at the start, group 1 spans 1 to 3 exclusive, so
                // startIndex is 1 and endIndex 2.
                endIndex = matcher.end(1) - 1
                text = matcher.group(1)
            }, isAll)
            // In detectOnce the first match returns at once, before the detect code is set.
            if (!isAll) return
        }
        output.setDetectCode(name, 0)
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

    private companion object {
        /**
         * A title holds 1 to 50 characters and no bracket, so 《》 gives nothing and 《a《b》》 matches
         * only 《b》.
         */
        val BOOK_PATTERN: Pattern = Pattern.compile("《([^《》]{1,50})》")
    }
}
