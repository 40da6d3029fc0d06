/*
 * Detects monetary amounts in text and reports each as a currency-rate intent naming the matched
 * currency. process first drops numeric runs longer than 16 characters, then applies every
 * currency entity's pattern from RegexSingleton to what remains, rejecting hits glued to letters,
 * digits or -/_ and those without a digit or over 18 characters. A hit's number, with any Chinese
 * magnitude suffix, is parsed and scaled, and the intent is added only if the text also mentions
 * that currency. detectAll collects every hit before calling the superclass, while detectOnce
 * stops at the first accepted one. release clears the currency config cached in RegexSingleton.
 */
package com.oplus.ointent.regex.rate

import android.content.Context

import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import com.oplus.ointent.api.utils.Utils
import com.oplus.ointent.regex.RegexSingleton

import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class CurrencyRateDetector(context: Context) : BaseDetectChain(context, TAG) {
    /**
     * 检测输入文本是否提及该货币
     */
    private fun isInputMatchCurrencyRate(
        isGlobalFilter: Boolean,
        inputStr: String,
        currencyEntity: CurrencyEntity
    ): Boolean {
        // The generic words for exchange rate and currency count as a mention of every entity, so
        // any text containing them passes for each currency.
        var match = inputStr.contains(currencyEntity.cRegion) ||
                inputStr.contains(currencyEntity.cNameCN) ||
                inputStr.contains("汇率") ||
                inputStr.contains("货币")
        // Only when the filter flag is off do the English name, the code and the symbols also
        // count as a mention.
        if (!isGlobalFilter) {
            match = (match || inputStr.contains(currencyEntity.cNameEN) ||
                    inputStr.contains(currencyEntity.cCode) ||
                    currencyEntity.containerSymbols(inputStr))
        }
        return match
    }

    /**
     * True for cased letters, digits and '-', '/' or '_'. CJK characters are neither upper nor
     * lower case, so Chinese text next to an amount is allowed.
     */
    private fun isInvalid(letter: Char): Boolean {
        return (letter.isUpperCase() || letter.isLowerCase() || letter.isDigit() ||
                "(-|/|_)".toRegex().matches(letter.toString()))
    }

    private fun process(input: IntentInput, ouput: IntentOutput, isGlobalFilter: Boolean) {
        updateThreadName()
        if (checkSkip(input, ouput)) {
            // 前置判断，检查是否需要跳过执行
            return
        }
        // 根据input设置，检查是否禁用此意图
        if (input.options.disabled?.contains(IntentType.CURRENCY_RATE) == true) {
            IntentLog.w(TAG, "process skip [${IntentType.CURRENCY_RATE}] for disable.")
            return
        }
        var inputStr = input.inputText
        IntentLog.i(TAG, "process inputStr length: ${inputStr.length}")
        // Over-long input returns here without setting the detect code or recording cost.
        if (inputStr.length > NUM_THREE_HUNDRED) {
            return
        }
        IntentLog.d(TAG, "process [intentId = ${input.intentId}] start.")
        val startTime = System.currentTimeMillis()
        val singleton = RegexSingleton.companion.getInstance()
        val pattern = Pattern.compile("(\\d(\\d|,|\\s)*\\.?(\\d|\\s)*)")
        val matcher = pattern.matcher(inputStr)
        // The matcher keeps scanning the original string, so removals from inputStr do not disturb
        // iteration. All later indices refer to the filtered text, not input.inputText.
        while (matcher.find()) {
            val numStr = matcher.group()
            if (numStr.length > NUM_SIXTEEN) {
                inputStr = inputStr.replace(numStr, "")
            }
        }
        IntentLog.d(TAG, "process afterFilterStr: ${inputStr.length}")
        singleton.getCurrencyEntities(context)?.forEach {
            // An entity without a compiled pattern is skipped.
            val pattern = singleton.getCurrencyPattern(it)
            if (pattern != null) {
                val matcher = pattern.matcher(inputStr)
                while (matcher.find()) {
                    val group = matcher.group()
                    if (group.length <= MAX_LENGTH && "\\d".toRegex().containsMatchIn(group)) {
                        val start = matcher.start()
                        var end = matcher.end()
                        // For example, "A100元" is rejected because 'A' precedes the match.
                        if (start > 0 && isInvalid(inputStr[start - 1])) {
                            // 去掉包含字符的
                            IntentLog.w(TAG, "process $group skip for letter-en!")
                            continue
                        }
                        if (end < inputStr.length && isInvalid(inputStr[end])) {
                            // 去掉包含字符的
                            IntentLog.w(TAG, "process $group skip for letter-en!")
                            continue
                        }
                        var value: Double? = null
                        var unitesStr = 1L
                        val valuesPattern = Pattern.compile("\\d(\\d|,|\\s)*\\.?(\\d|\\s)*(万|十万|百万|千万|亿|十亿|百亿|千亿)?")
                        val valuesMatcher = valuesPattern.matcher(group)
                        if (valuesMatcher.find()) {
                            val valueStr = valuesMatcher.group()
                            unitesStr = Utils.computeMultiplier(valueStr)
                            // Whitespace, ASCII and full-width commas and the magnitude suffix are
                            // stripped before parsing. For example, "1,200万" becomes 1200.0, which
                            // is then scaled by the multiplier from Utils.computeMultiplier.
                            value = valueStr.replace("(\\s|,|，)".toRegex(), "")
                                .replace("(万|十万|百万|千万|亿|十亿|百亿|千亿)".toRegex(), "")
                                .toDoubleOrNull()
                        }
                        if (value != null) {
                            val unites = value * unitesStr
                            // The mention check takes the currencyRateFilterSymbols option, not
                            // the detection mode.
                            if (isInputMatchCurrencyRate(input.options.currencyRateFilterSymbols, inputStr, it)) {
                                val intent = CurrencyRateIntent().apply {
                                    this.startIndex = start
                                    // endIndex is inclusive, one less than the matcher's exclusive
                                    // end.
                                    this.endIndex = end - 1
                                    this.text = group
                                    this.value = unites
                                    this.region = it.cRegion
                                    this.nameCN = it.cNameCN
                                    this.nameEN = it.cNameEN
                                    this.code = it.cCode
                                }
                                ouput.addWithFilter(intent, isGlobalFilter)
                                // In single-detection mode the first accepted intent ends process,
                                // skipping setDetectCode and the cost record below.
                                if (!isGlobalFilter) {
                                    return
                                }
                            }
                        } else {
                            IntentLog.w(TAG, "process ${it.cNameCN} for [$group] failed!")
                        }

                    } else {
                        IntentLog.w(TAG, "process ${it.cNameCN} skip for [$group] invalid!")
                    }

                }
            }
        }
        val endTime = System.currentTimeMillis()
        // Reached only when every entity was scanned, including when getCurrencyEntities returns
        // null.
        ouput.setDetectCode(name, 0)
        ouput.addCostForDebug(IntentType.CURRENCY_RATE, endTime - startTime)
        IntentLog.d(
            TAG,
            "process [intentId = ${input.intentId}] end. cost [${(endTime - startTime)}]."
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, ouput: IntentOutput) {
        // Global mode: every accepted intent is added with filtering before the chain continues.
        process(input, ouput, true)
        super.detectAll(input, ouput)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, ouput: IntentOutput) {
        // Single mode: at most one intent is added before the chain continues.
        process(input, ouput, false)
        super.detectOnce(input, ouput)
    }

    override fun release() {
        RegexSingleton.companion.getInstance().clearCurrencyConfig()
    }

    companion object {
        private const val TAG = "CurrencyRateDetector"
        /**
         * Upper bound on the length of an accepted currency match.
         */
        private const val MAX_LENGTH = 18
        /**
         * Numeric runs longer than this are removed before matching.
         */
        private const val NUM_SIXTEEN = 16
        /**
         * Inputs longer than this are not scanned.
         */
        private const val NUM_THREE_HUNDRED = 300

    }

}
