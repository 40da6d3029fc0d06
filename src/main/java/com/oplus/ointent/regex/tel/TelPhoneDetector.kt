/*
 * Finds phone numbers in input text and adds each one to the output as a TelPhoneIntent. process
 * runs three passes in order: libphonenumber's findNumbers for the default region, then the two
 * built-in regexes through matchPhone, then each entry from RegexSingleton's getPhoneEntities.
 * detectAll collects every hit, while detectOnce stops at the first. Both then hand control to the
 * base chain, and release clears the singleton's phone config.
 */
package com.oplus.ointent.regex.tel

import android.content.Context
import android.telephony.PhoneNumberUtils
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import com.oplus.ointent.regex.RegexSingleton
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern

class TelPhoneDetector(context: Context) : BaseDetectChain(context, TAG) {


    companion object {
        private const val TAG = "TelPhoneDetector"
        /**
         * Matches an 11-digit number of 1 then 3–9, or a 3–4 digit prefix, a hyphen and 7–8 digits
         * with an optional hyphen and 1–4 digit tail, or 7–8 digits with such a tail. For example,
         * 010-12345678 fits the second form.
         */
        private const val REGEX_COMMON =
                "((1[3-9]\\d{9})|((\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})))"

        /**
         * Without MULTILINE, ^ lets this match only at the start of the text, and the lookahead
         * rejects text that is exactly four digits, a hyphen and four digits. Spaces around
         * hyphens are allowed, so 400 - 820 - 8820 matches.
         */
        private const val REGEX_COMMON_HOTLINE =
                "^(?!\\d{4}-\\d{4}$)\\d{3,10}\\s*-\\s*\\d{1,5}\\s*-?\\s*\\d{3,8}\\s*\\d{0,8}\\s*\\d{0,8}"
    }


    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        RegexSingleton.companion.getInstance().getPhoneNumUtil(context)
    }

    private val shortNumInfo: ShortNumberInfo by lazy {
        ShortNumberInfo.getInstance()
    }


    /**
     * Adds one intent per match whose neighbours are not digits and tags it with proj. With
     * detectAll false it returns after the first match handed to addWithFilter.
     */
    private fun matchPhone(regex: String, originalText: String, output: IntentOutput, detectAll: Boolean, proj:String) {
        val phoneNumberPattern = Pattern.compile(regex)
        val phoneMatch = phoneNumberPattern.matcher(originalText)
        while (phoneMatch.find()) {
            val matchStr = phoneMatch.group()
            val start = phoneMatch.start()
            val end = phoneMatch.end()
            // Skips matches inside a longer digit run. In 913812345678 the pattern finds
            // 13812345678 at index 1, the preceding 9 is a digit, so it is skipped and the search
            // resumes after it.
            if (start > 0 && Character.isDigit(originalText[start - 1])) {
                IntentLog.w(
                    TAG, "matchPhone $phoneNumberPattern skip $phoneMatch for invalid!"
                )
                continue
            }
            if (end < originalText.length && Character.isDigit(originalText[end])) {
                IntentLog.w(
                    TAG, "matchPhone $phoneNumberPattern skip $phoneMatch for invalid!"
                )
                continue
            }
            val phoneIntent = TelPhoneIntent()
            phoneIntent.startIndex = start
            // endIndex is inclusive, one less than Matcher.end().
            phoneIntent.endIndex = end - 1
            phoneIntent.text = matchStr
            //先将-替换为空，再去掉空格
            phoneIntent.value = matchStr.replace("-", "").replace("\\s".toRegex(), "")
            phoneIntent.specType = proj
            output.addWithFilter(phoneIntent, detectAll)

            if (!detectAll) {
                return
            }
        }
    }

    private fun process(input: IntentInput, output: IntentOutput, detectAll: Boolean) {
        updateThreadName()
        if (checkSkip(input, output)) {
            return
        }
        // 是否禁止检测
        if (input.options.disabled?.contains(IntentType.PHONE) == true) {
            IntentLog.w(TAG, "process skip [" + IntentType.PHONE + "] for disable.")
            return
        }
        val inputText = input.inputText
        IntentLog.d(TAG, "process [intentId = " + input.intentId + "] start.")
        val costTime = System.currentTimeMillis()
        // The default locale's country is the region for numbers without a country code. Only
        // VALID leniency is accepted, and Long.MAX_VALUE lifts the limit on match attempts.
        val phoneNumbers = phoneNumberUtil.findNumbers(
                inputText,
                Locale.getDefault().country,
                PhoneNumberUtil.Leniency.VALID,
                Long.MAX_VALUE
        )
        for (phoneNumber in phoneNumbers) {
            // Drops numbers whose raw text contains a dot, such as 010.1234.5678.
            if (Regex("\\.").containsMatchIn(phoneNumber.rawString())) {
                IntentLog.w(
                    TAG, "matchPhone is invalid, skip it"
                )
                continue
            }
            if (!phoneNumberUtil.isValidNumber(phoneNumber.number()) && !shortNumInfo.isValidShortNumber(
                    phoneNumber.number()
                )
            ) {
                continue
            }
            val phoneIntent = TelPhoneIntent()
            phoneIntent.startIndex = phoneNumber.start()
            phoneIntent.endIndex = phoneNumber.end() - 1
            phoneIntent.text = phoneNumber.rawString()
            // normalizeNumber keeps digits and a leading plus, so +86 138-1234-5678 becomes
            // +8613812345678.
            phoneIntent.value =
                    PhoneNumberUtils.normalizeNumber(phoneNumber.rawString())
            phoneIntent.specType =
                    phoneNumberUtil.getNumberType(phoneNumber.number()).name
            output.addWithFilter(phoneIntent, detectAll)
            // In detectOnce mode this return also skips the regex passes, setDetectCode and the
            // cost record below.
            if (!detectAll) {
                return
            }
        }

        matchPhone(REGEX_COMMON, inputText, output, detectAll, "MOBILE")
        matchPhone(REGEX_COMMON_HOTLINE, inputText, output, detectAll, "MOBILE")
        val phoneList = RegexSingleton.companion.getInstance().getPhoneEntities(context)
        if (phoneList != null) {
            for (phone in phoneList) {
                // Each non-empty num is compiled as a regular expression, and its name becomes the
                // specType. Characters such as + or ( in num act as regex syntax.
                if (phone.num.isNotEmpty()) {
                    matchPhone(phone.num, inputText, output, detectAll, phone.name)
                }
            }
        }
        val cost = System.currentTimeMillis() - costTime
        output.setDetectCode(name, 0)
        output.addCostForDebug(IntentType.PHONE, cost)
        IntentLog.d(TAG, "process [intentId = " + input.intentId + "] end. cost [" + cost + "].")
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

    override fun release() {
        RegexSingleton.companion.getInstance().clearPhoneConfig()
    }
}
