/*
 * Finds quantities with units of measure in the input text and turns each hit into a
 * ValueTextIntent that carries the scaled value, the text span and a normalized unit symbol.
 * setSupports must run first: it builds one regex per unit type into patternsByType. process reads
 * that map under the same lock, so with an empty map nothing is found. detectAll and detectOnce
 * both go through process and then pass on to the base chain. Each match is checked for length and
 * for its neighbouring characters, then its number part is re-extracted with numberPattern and
 * scaled by Utils.computeMultiplier.
 */
package intent.value

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import com.oplus.ointent.api.utils.Utils
import com.oplus.ointent.regex.UnitSingleton
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.regex.Pattern

class UnitDetector(context: Context) : BaseDetectChain(context, "UnitDetector") {

    /**
     * Identical to the prefix used in setSupports, so running it on a whole match re-finds just
     * the leading number; whatever follows is the unit.
     */
    @JvmField
    val numberPattern: Pattern = Pattern.compile("\\d(\\d|,|\\s)*\\.?(\\d|\\s)*(万|十万|百万|千万|亿|十亿|百亿|千亿)?")

    @JvmField
    val patternsByType = EnumMap<IntentType, Pattern>(IntentType::class.java)

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        // Passing true makes process collect every accepted match before the chain continues.
        process(input, output, true)
        super.detectAll(input, output)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        // Passing false makes process return right after the first accepted match.
        process(input, output, false)
        super.detectOnce(input, output)
    }

    private fun process(intentInput: IntentInput, intentOutput: IntentOutput, detectAll: Boolean) {
        updateThreadName()
        // step 1 SkipCheck
        if (checkSkip(intentInput, intentOutput)) {
            return
        }

        val inputText = intentInput.inputText
        val disabledTypes = intentInput.options.disabled
        IntentLog.d(TAG, "process [intentId = ${intentInput.intentId}] start.")
        val costStartTime = System.currentTimeMillis()
        // Locked so that a concurrent setSupports cannot clear or rebuild the map during
        // iteration.
        synchronized(patternsByType) {
            for ((key, value) in patternsByType) {
                // A null or empty disabled set means every type with a pattern is scanned.
                if (!disabledTypes.isNullOrEmpty() && key in disabledTypes) {
                    continue
                }
                val innerCostStartTime = System.currentTimeMillis()
                val matcher = value.matcher(inputText)
                while (matcher.find()) {
                    val matchResult = matcher.group()
                    // Every pattern begins with \d, so the digit test holds for any match; in
                    // practice the limit is 18 characters, e.g. "12km" (4) goes on, while longer
                    // matches are logged as invalid.
                    val errMsg = if (matchResult.length <= 18 && Regex("\\d").containsMatchIn(matchResult)) {
                        val startIndex = matcher.start()
                        var endIndex = matcher.end()
                        // Rejects a hit glued to a letter, digit, '-', '/' or '_'. For example, in
                        // "5kmh" the length match "5km" is followed by 'h' and is skipped. The end
                        // check uses matcher.end() before it is made inclusive.
                        if (startIndex > 0 && isInvalid(inputText[startIndex - 1])) {
                            "process $matchResult skip for letter-en!"
                        } else if (endIndex < inputText.length && isInvalid(inputText[endIndex])) {
                            "process $matchResult skip for letter-en!"
                        } else {
                            var number: Double? = null
                            val numberMatcher = numberPattern.matcher(matchResult)
                            if (numberMatcher.find()) {
                                val numberString = numberMatcher.group()
                                // The factor derived from the full numberString is applied to the
                                // parsed number below, after the magnitude suffix itself is
                                // stripped from the text.
                                val multiple = Utils.computeMultiplier(numberString)
                                // Removes spaces and both ASCII and full-width commas, so "1,234
                                // 5" becomes "12345".
                                val newResult = Regex("(\\s|,|，)").replace(numberString, "")
                                var realResult = Regex("(万|十万|百万|千万|亿|十亿|百亿|千亿)").replace(newResult, "")
                                // A trailing dot such as "5." is handled by removing every
                                // dot from realResult.
                                if (realResult.endsWith(".")) {
                                    realResult = realResult.replace(".", "")
                                }
                                number = realResult.toDoubleOrNull()
                                // A parse failure is logged with the type and both strings, and
                                // the match is dropped.
                                if (number == null) {
                                    "process $key for [$matchResult $numberString] failed!"
                                } else {
                                    val valueTextIntent = ValueTextIntent(key)
                                    valueTextIntent.startIndex = startIndex
                                    // Stored end is inclusive: "12km" at index 0 has matcher.end()
                                    // 4 and endIndex 3.
                                    endIndex -= 1
                                    valueTextIntent.endIndex = endIndex

                                    valueTextIntent.text = matchResult
                                    valueTextIntent.value = number.toDouble() * multiple

                                    // numberPattern also takes trailing spaces, so "12 km" gives
                                    // numberString "12 " and symbol "km".
                                    var symbol = matchResult.substring(numberString.length)
                                    // Dropping 小 turns 英里/小时 into 英里/时, and the single-glyph signs
                                    // become ASCII spellings. This way either form of a unit
                                    // reaches symbolMap under one key.
                                    symbol = symbol.replace("小", "")
                                    symbol = symbol.replace("㎞", "km")
                                    symbol = symbol.replace("㎝", "cm")
                                    symbol = symbol.replace("㎜", "mm")
                                    symbol = symbol.replace("㎡", "m2")
                                    valueTextIntent.symbol = symbol

                                    // The unit map may be null; then calSymbol falls back to
                                    // symbol and setInMap gets false.
                                    val unitMap = UnitSingleton.companion.getInstance()
                                        .getUnitMap(context, key)
                                    val calSymbol = unitMap?.symbolMap?.get(valueTextIntent.symbol)
                                    valueTextIntent.calSymbol = calSymbol ?: valueTextIntent.symbol
                                    valueTextIntent.setInMap(
                                        unitMap?.symbolMap?.containsKey(valueTextIntent.symbol) ?: false
                                    )
                                    // In single mode the return also skips the remaining types,
                                    // their debug cost and setDetectCode.
                                    intentOutput.addWithFilter(valueTextIntent, detectAll)
                                    if (!detectAll) {
                                        return
                                    }
                                    // A null errMsg means nothing is logged for this match.
                                    null
                                }
                            } else {
                                // When numberPattern finds nothing, the match is dropped without a
                                // log entry.
                                null
                            }
                        }
                    } else {
                        "process $key skip for $matchResult invalid!"
                    }
                    errMsg?.let {
                        IntentLog.w(TAG, errMsg)
                    }
                }
                val innerCostEndTime = System.currentTimeMillis()
                // Elapsed time is recorded per type, even for types with no matches.
                intentOutput.addCostForDebug(key, innerCostEndTime - innerCostStartTime)
                IntentLog.d(
                    TAG,
                    "process [intentId = ${intentInput.intentId}, type = $key] end. cost [" + (innerCostEndTime - innerCostStartTime) + "]."
                )
            }
        }
        val costEndTime = System.currentTimeMillis()
        // Reached only when the scan is not cut short by the early return or the skip check.
        intentOutput.setDetectCode(name, 0)
        val message =
            "process [intentId = " + intentInput.intentId + "] end. cost [" + (costEndTime - costStartTime) + "]."
        IntentLog.d(TAG, message)
    }

    /**
     * True for any Unicode upper- or lower-case letter, any Character.isDigit digit, '-', '/' or
     * '_'. CJK ideographs are neither case, so "5米长" is accepted.
     */
    fun isInvalid(ch: Char): Boolean {
        return Character.isUpperCase(ch) || Character.isLowerCase(ch) || Character.isDigit(ch) || Regex(
            "(-|/|_)"
        ).matches("" + ch)
    }

    override fun setSupports(typeList: List<IntentType>) {
        // The map is cleared, so types left out of typeList lose their pattern and are no longer
        // scanned.
        super.setSupports(typeList)
        synchronized(patternsByType) {
            patternsByType.clear()
            // A digit, then digits, commas or whitespace, then an optional dot with digits or
            // whitespace, then an optional Chinese magnitude suffix; the unit must follow
            // directly.
            val typeInputPrefix = "\\d(\\d|,|\\s)*\\.?(\\d|\\s)*(万|十万|百万|千万|亿|十亿|百亿|千亿)?"
            for (type in typeList) {
                val typeRegex: String
                // Alternatives are tried left to right, so where one spelling is a prefix of
                // another, such as ac before a in the area list, the earlier one wins.
                when (type) {
                    IntentType.UNIT_AREA -> {
                        typeRegex = "(平方寸|平方尺|亩|顷|平方竿|rd²|rd2|平方英寸|in²|in2|平方英尺|ft²|ft2|平方码|yd²|yd2|平方英里|mi²|mi2|英亩|ac|平方毫米|mm²|mm2|平方厘米|cm²|cm2|平方分米|dm²|dm2|平方米|m²|㎡|m2|公亩|a|公顷|ha|平方千米|km²|km2|平方公里|平方公尺)"
                    }
                    IntentType.UNIT_LENGTH -> {
                        typeRegex = "(弗隆|fur|英寻|fm|海里|nmi|yd|英尺|ft|英里|mi|英寸|in|天文单位|AU|月球距离|ld|秒差距|pc|光年|ly|皮米|pm|纳米|nm|微米|µm|毫米|mm|㎜|厘米|cm|㎝|分米|dm|米|m|M|千米|km|㎞|KM|公里|毫|厘|寸|尺|丈|里|码)"
                    }
                    IntentType.UNIT_VOLUME -> {
                        typeRegex = "(美制液量盎司|英制液量盎司|floz|美制加仑|US gal|gal|UK gal|英制加仑|亩英尺|af³|af3|立方码|yd³|yd3|立方英寸|in³|in3|立方英尺|ft³|ft3|毫升|ml|mL|厘升|cl|cL|分升|dl|dL|升|l|L|立方毫米|mm³|mm3|立方厘米|cm³|cm3|立方分米|dm³|dm3|立方米|m³|m3|公石|hl)"
                    }
                    IntentType.UNIT_WEIGHT -> {
                        typeRegex = "(yg|zg|ag|fg|pg|ng|µg|mg|kg|KG|Mg|Gg|Tg|Pg|Eg|Zg|Yg|打兰|dr|英石|st|美担|sh|英担|lh|短吨|长吨|lt|格令|gr|盎司|oz|磅|lb|克拉|ct|公担|g|G|q|吨|t|斤|两|担|钱|攸克|介克|阿克|飞克|皮克|奈克|微克|毫克|克|公克|千克|公斤|公吨|百万克|吉克|兆克|太克|拍克|艾克|皆克|泽克|佑克|尧克)"
                    }
                    IntentType.UNIT_TEMPERATURE -> {
                        typeRegex = "(开尔文|兰氏度|列氏度|°Ré|°Re|华氏度|华氏摄氏度|℉|°F|摄氏度|℃|°C|罗氏度|°Rø|牛顿度|°N|°De|德氏度|°R|K)"
                    }
                    IntentType.UNIT_POWER -> {
                        typeRegex = "(牛顿·米/秒|N·m/s|英尺·磅/秒|ft·lb/s|英热单位/秒|Btu/s|千卡/s|kcal/s|公斤·米/秒|kg·m/s|米制马力|ps|英制马力|hp|焦耳/秒|J/s|瓦|W|千瓦|kW)"
                    }
                    IntentType.UNIT_SPEED -> {
                        typeRegex = "(英寸/秒|in/s|马赫|Ma|英里/时|英里/小时|mph|光速|c|千米/时|千米/小时|km/h|千米/秒|km/s|米/秒|m/s)"
                    }
                    IntentType.UNIT_PRESSURE -> {
                        typeRegex = "(毫米水柱|公斤力/平方厘米|kgf/cm²|kgf/cm2|公斤力/平方米|kgf/m²|kgf/㎡|kgf/m2|磅力/平方英尺|psf|磅力/平方英寸|psi|毫巴|mbar|bar|英寸汞柱|in Hg|毫米汞柱|mmHg|兆帕|MPa|千帕|kPa|百帕|hPa|帕|Pa|标准大气压|atm|巴)"
                    }
                    else -> {
                        // Unsupported types get no pattern and are never reached in process.
                        IntentLog.w(TAG, "setSupports $type not support!")
                        continue
                    }
                }
                // The result is prefix plus unit with nothing between them, so the only gap
                // allowed between number and unit is whitespace taken by the prefix.
                patternsByType[type] = Pattern.compile(typeInputPrefix + typeRegex)
            }
        }
    }

    companion object {
        private const val TAG = "UnitDetector"
    }
}
