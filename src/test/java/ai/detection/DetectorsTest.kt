/*
 * Runs each detector through detectAll on short texts and checks the text intents it yields:
 * phones, emails, currency amounts, units, URLs, translation and book titles. It also checks that
 * SceneManager groups intent types by the detector that serves them, and that IntentOptions merges
 * repeated disabled lists. Every case builds a fresh input and output through run, so nothing
 * carries over between calls.
 */
package ai.detection

import android.content.Context
import app.detect.SceneManager
import book.BookDetector
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.base.IntentOptions
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.regex.rate.CurrencyRateDetector
import com.oplus.ointent.regex.rate.CurrencyRateIntent
import com.oplus.ointent.regex.tel.TelPhoneDetector
import com.oplus.ointent.regex.tel.TelPhoneIntent
import intent.detect.EmailDetectChain
import intent.value.UnitDetector
import intent.value.ValueTextIntent
import lanid.LanIDDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weburl.WebUrlDetector

@RunWith(RobolectricTestRunner::class)
class DetectorsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Input and output share the id "id". A null intent list comes back empty, and every intent is
     * cast to TextIntent.
     */
    private fun run(detector: BaseDetectChain, text: String, options: IntentOptions = IntentOptions()): List<TextIntent> {
        val input = IntentInput("id", text).apply { this.options = options }
        val output = IntentOutput("id")
        detector.detectAll(input, output)
        return output.getIntentList().orEmpty().map { it as TextIntent }
    }

    /**
     * Returns the same detector with its support list set to types, so it can go straight into
     * run.
     */
    private fun supporting(detector: BaseDetectChain, vararg types: IntentType) = detector.apply { setSupports(types.toList()) }

    @Test
    fun phoneNumbersByLibraryRegexAndDataFile() {
        val phone = TelPhoneDetector(context)
        val mobile = run(phone, "call 13800138000 now").single() as TelPhoneIntent
        // The start is 5 because "call " is five characters.
        assertEquals("13800138000" to 5, mobile.value to mobile.startIndex)
        val hotline = run(phone, "hotline 4001234567").map { (it as TelPhoneIntent).specType }
        assertTrue(hotline.toString(), "HOTLINE" in hotline)
        // A mobile number inside a longer digit run is no phone number.
        assertTrue(run(phone, "order 9913800138000123").isEmpty())
    }

    @Test
    fun emailsNeedAKnownSuffix() {
        val email = EmailDetectChain(context)
        // The trailing period is not taken into the address.
        assertEquals(listOf("a@b.com"), run(email, "mail a@b.com.").map { it.text })
        // A longer suffix that begins with a shorter one is matched whole.
        assertEquals(listOf("a@b.company"), run(email, "mail a@b.company").map { it.text })
        // An unknown suffix yields no email at all.
        assertTrue(run(email, "mail a@b.zzz").isEmpty())
    }

    @Test
    fun amountsOfMoneyByCodeSymbolOrName() {
        val rate = CurrencyRateDetector(context)
        val usd = run(rate, "costs 100 USD").single() as CurrencyRateIntent
        assertEquals("USD" to 100.0, usd.code to usd.value)
        assertEquals("CNY", (run(rate, "只要¥50").single() as CurrencyRateIntent).code)
        // 5百亿 is 5 × 100 × 10^8 = 5.0e10. A delta of 0.0 asks for the exact value.
        assertEquals(5.0e10, (run(rate, "budget 5百亿USD").single() as CurrencyRateIntent).value, 0.0)
        // An amount glued to a word is not an amount.
        assertTrue(run(rate, "x100USDy").isEmpty())
    }

    @Test
    fun unitsMapToTheirCanonicalSymbol() {
        val unit = supporting(UnitDetector(context), IntentType.UNIT_LENGTH, IntentType.UNIT_WEIGHT)
        val km = run(unit, "walk 25 公里").single() as ValueTextIntent
        assertEquals(IntentType.UNIT_LENGTH to "km", km.intentType to km.calSymbol)
        assertEquals(25.0, km.value, 0.0)
        // A unit followed straight by a letter is not taken as a unit.
        assertTrue(run(unit, "code 25kmx").isEmpty())
        val disabled = IntentOptions().apply { addDisabled(arrayOf(IntentType.UNIT_LENGTH)) }
        // With UNIT_LENGTH disabled, "25 km" is dropped and only "3 kg" is left as weight.
        assertEquals(listOf(IntentType.UNIT_WEIGHT), run(unit, "25 km and 3 kg", disabled).map { it.intentType })
    }

    @Test
    fun urlsStopBeforeSentencePunctuation() {
        // The comma after "1" falls outside the URL, because WEB_URL has to end on a character
        // from its last class.
        assertEquals(listOf("https://example.com/a?b=1"), run(WebUrlDetector(context), "see https://example.com/a?b=1, ok").map { it.text })
        // The brackets are outside the character classes, so only the host between them matches.
        assertEquals(listOf("www.example.org"), run(WebUrlDetector(context), "(www.example.org)").map { it.text })
    }

    @Test
    fun translationIsOfferedForAnotherScriptThanTheUsers() {
        val lanId = supporting(LanIDDetector(context), IntentType.TRANSLATE)
        assertTrue(run(lanId, "just some words").isEmpty())
        assertEquals(listOf(IntentType.TRANSLATE), run(lanId, "Привет мир").map { it.intentType })
        // Mixed Chinese and Latin text yields no TRANSLATE with the default options.
        assertTrue(run(lanId, "你好 world").isEmpty())
        // Pure Chinese yields TRANSLATE only once enhanceLanZHFilter is off.
        assertEquals(listOf(IntentType.TRANSLATE), run(lanId, "你好世界", IntentOptions().apply { enhanceLanZHFilter = false }).map { it.intentType })
    }

    @Test
    fun bookTitlesBetweenTitleMarks() {
        assertEquals(listOf("三体"), run(supporting(BookDetector(context), IntentType.BOOK), "在读《三体》").map { it.text })
    }

    @Test
    fun typesAreGroupedByTheDetectorThatServesThem() {
        // PHONE is asked for twice but shows up once in its group. NER, ID_NUM and ADDRESS all
        // land under NerIntentDetector.
        val groups = SceneManager.instanceLazy.value.groupByDetector(
            arrayOf(IntentType.PHONE, IntentType.NER, IntentType.ID_NUM, IntentType.ADDRESS, IntentType.PHONE, IntentType.UNIT_AREA))
        assertEquals(mapOf(
            "TelPhoneDetector" to listOf(IntentType.PHONE),
            "NerIntentDetector" to listOf(IntentType.NER, IntentType.ID_NUM, IntentType.ADDRESS),
            "UnitDetector" to listOf(IntentType.UNIT_AREA)), groups.mapValues { it.value.toList() })
        // The second addDisabled merges into the first: PHONE is not repeated, and the first order
        // is kept.
        val merged = IntentOptions().apply { addDisabled(arrayOf(IntentType.EMAIL, IntentType.PHONE)); addDisabled(arrayOf(IntentType.PHONE, IntentType.BOOK)) }
        assertEquals(listOf(IntentType.EMAIL, IntentType.PHONE, IntentType.BOOK), merged.disabled!!.toList())
    }
}
