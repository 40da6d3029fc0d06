/*
 * Finds share-code tokens in input text by running regex rules against it, and reports matches as
 * TokenIntent entries in the output. Rules are loaded lazily into ruleList: first from the
 * TokenClient cache, then from a bundled asset JSON. Each process call also asks the client for a
 * cloud refresh, and a successful refresh swaps in a newly parsed list. Swapping and iterating
 * ruleList both happen under lock. When a match covers nearly the whole input, a WebUrlDetector
 * widens the link range to the URL that contains the token.
 */
package com.oplus.ointent.token

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import com.oplus.ointent.api.utils.IntentLog
import com.oplus.ointent.api.utils.PackageUtil
import com.oplus.ointent.online.TokenClient
import weburl.WebUrlDetector
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONArray

/**
 * TokenDetector: 按规则匹配输入文本中的口令
 */
class TokenDetector(context: Context) :
    BaseDetectChain(context, TAG) {

    /**
     * Guards ruleList, so a replacement from the cloud callback or from release() cannot happen
     * while process is iterating it.
     */
    private val lock = Any()

    /**
     * Null means no rules are loaded yet; readTokens loads only when it is null, so a set list
     * stays until release() clears it or a cloud update replaces it.
     */
    private var ruleList: ArrayList<RuleVO>? = null
    /**
     * Stays null if getInstance throws; the cache read and cloud refresh are then skipped through
     * safe calls, and only the asset supplies rules.
     */
    private var tokenClient: TokenClient? = null

    /**
     * Built on first use, so the URL detector is only created once a near-whole-input match sends
     * process into processUrl.
     */
    private val urlDetector: WebUrlDetector by lazy {
        WebUrlDetector(context).apply {
            setUrlRegex(WEB_URL_TOKEN)
        }
    }

    init {
        try {
            tokenClient = TokenClient.getInstance(context)
        } catch (t: Throwable) {
            IntentLog.e(TAG, "init OnlineClient err. ${t.message}")
        }
    }

    /**
     * Expects a top-level JSON array of rule objects, each with platformType, commercialConfigName
     * and an expressions array of {id, rule, pkgNames}. Missing fields fall back to opt defaults:
     * id 0 and an empty rule string, which process skips. Missing arrays give empty lists. An
     * empty array returns null, and malformed JSON throws, which every caller catches.
     */
    private fun parseJsonStr(jsonStr: String): ArrayList<RuleVO>? {

        val rules = JSONArray(jsonStr)
        if (rules.length() > 0) {

            val result = ArrayList<RuleVO>()
            for (i in 0 until rules.length()) {
                val rule = rules.getJSONObject(i)

                val expressions = rule.optJSONArray("expressions")
                val expressionList = ArrayList<Expression>()
                if (null != expressions && expressions.length() > 0) {
                    for (j in 0 until expressions.length()) {
                        val expression = expressions.getJSONObject(j)
                        val exId = expression.optLong("id")
                        val ruleStr = expression.optString("rule")

                        val pkgNames = expression.optJSONArray("pkgNames")
                        val pkgNameList = ArrayList<String>()
                        if (null != pkgNames && pkgNames.length() > 0) {
                            for (k in 0 until pkgNames.length()) {
                                // Entries that yield no string are dropped rather than added as
                                // null package names.
                                val pkgName = pkgNames.optString(k, null)
                                if (pkgName != null) {
                                    pkgNameList.add(pkgName)
                                }
                            }
                        }

                        expressionList.add(Expression(exId, ruleStr, pkgNameList))
                    }
                }

                result.add(RuleVO(
                    rule.optInt("platformType"),
                    expressionList,
                    rule.optString("commercialConfigName")
                ))
            }

            return result
        }

        return null
    }

    /**
     * Runs the rule set against one input and adds the matches to result. compareAll only changes
     * how addWithFilter treats each intent. The skip checks, the disabled-type check and the
     * length cap all return before setDetectCode, so those paths record no detect code.
     */
    private fun process(inputInfo: IntentInput, result: IntentOutput, compareAll: Boolean) {
        updateThreadName()

        if (checkSkip(inputInfo, result)) {
            return
        }

        inputInfo.options?.disabled?.let {
            if (it.contains(IntentType.TOKEN)) {
                IntentLog.w(TAG, "process skip [${IntentType.TOKEN}] for disable.")
                return
            }
        }

        val inputStr = inputInfo.inputText
        // The contains check is case-sensitive. For example, a 450-character text without "http"
        // exceeds the NUM_THREE_HUNDRED limit (400) and is skipped, while the same text with
        // "http" passes the NUM_EIGHT_HUNDRED limit (5000).
        val maxStrLimit = if (inputStr.contains(KEY_HTTP, false)) {
            NUM_EIGHT_HUNDRED
        } else {
            NUM_THREE_HUNDRED
        }
        IntentLog.i(TAG, "process inputStr length: ${inputStr.length}, maxStrLimit: $maxStrLimit")
        if (inputStr.length > maxStrLimit) {
            return
        }

        IntentLog.d(TAG, "process [intentId = ${inputInfo.intentId}] start.")
        val start = System.currentTimeMillis()

        // 从缓存或本地文件加载规则
        readTokens()

        // refresh rules from cloud asynchronously
        updateFromCloudAsync()

        // Expressions of each rule are tried in order, and break@expressionLoop stops at the first
        // one that matches. So each rule adds at most one intent, while different rules can each
        // add their own.
        synchronized(lock) {
            ruleList?.forEach { ruleEntity ->
                ruleEntity.expressions?.let { expressions ->
                    expressionLoop@ for (expression in expressions) {
                        if (expression.rule.isNotEmpty()) {
                            // An invalid regex, or any other failure for this expression, is
                            // caught below; the loop then moves on to the rule's next expression
                            // instead of stopping.
                            try {
                                var startLimit = 0
                                var endLimit = 0
                                val regularInfos = ArrayList<RegularInfo>()
                                val matchItem: String
                                var urlStartIndex: Int
                                var urlEndIndex: Int
                                val pkgInfos = ArrayList<PkgInfo>()

                                val pkgNames: List<String>?
                                val tokenPattern = Pattern.compile(expression.rule)
                                val tokenMatcher: Matcher = tokenPattern.matcher(inputStr)
                                // Only the first occurrence in the input is used, even if the
                                // pattern matches several times.
                                if (tokenMatcher.find()) {
                                    matchItem = tokenMatcher.group()
                                    startLimit = tokenMatcher.start()
                                    // endLimit is inclusive: a match covering characters 5 through
                                    // 8 gives end() 9, so endLimit is 8.
                                    endLimit = tokenMatcher.end() - 1
                                    urlStartIndex = startLimit
                                    urlEndIndex = endLimit
                                    // 匹配几乎覆盖整个输入时，查找包含该口令的 url
                                    if (inputStr.length - matchItem.length <= MIN_MATCH_DIFF) {
                                        // Reached when at most MIN_MATCH_DIFF characters are left
                                        // outside the match. For example, a 20-character input
                                        // with a 17-character match (difference 3) searches for a
                                        // URL, while a 15-character match (difference 5) keeps the
                                        // link range equal to the match range.
                                        val textIntent = processUrl(inputStr, tokenPattern)
                                        if (textIntent != null) {
                                            urlStartIndex = textIntent.startIndex
                                            urlEndIndex = textIntent.endIndex
                                        }
                                    }
                                } else {
                                    continue@expressionLoop
                                }

                                pkgNames = expression.pkgNames
                                if (pkgNames != null) {
                                    for (pkg in pkgNames) {
                                        // Install state is looked up fresh on every match, so
                                        // PkgInfo reflects the device at detection time.
                                        val isInstalled = PackageUtil.isInstalled(
                                            context,
                                            pkg
                                        )
                                        pkgInfos.add(PkgInfo(pkg, isInstalled))
                                    }
                                }

                                regularInfos.add(
                                    RegularInfo(
                                        expression.id, expression.rule, matchItem,
                                        ruleEntity.platformType, ruleEntity.commercialConfigName, pkgInfos
                                    )
                                )

                                // linkStartIndex/linkEndIndex equal the token range unless
                                // processUrl found an enclosing URL.
                                val intent = TokenIntent().apply {
                                    this.startIndex = startLimit
                                    this.endIndex = endLimit
                                    this.text = matchItem
                                    this.platformType = ruleEntity.platformType
                                    this.linkStartIndex = urlStartIndex
                                    this.linkEndIndex = urlEndIndex
                                    this.regularInfos = regularInfos
                                }

                                result.addWithFilter(intent, compareAll)
                                IntentLog.d(
                                    TAG,
                                    "match rule --> $expression, platformType:${intent.platformType}"
                                )

                                break@expressionLoop
                            } catch (e: Exception) {
                                IntentLog.e(TAG, "process parse failed for $expression . $e")
                            }
                        }
                    }
                }
            }
        }

        // The measured cost includes rule loading, so the first call after construction or
        // release() is slower.
        val consume = System.currentTimeMillis() - start
        result?.apply {
            this.setDetectCode(name, 0)
            this.addCostForDebug(IntentType.TOKEN, consume)
        }
        IntentLog.d(TAG, "process [intentId = ${inputInfo.intentId}] end. cost [$consume].")
    }

    /**
     * Runs the URL detector over the whole input with a throwaway input and output under
     * DEFAULT_INTENT_ID. It returns the first WEB_URL intent whose text also contains a match of
     * the token pattern, or null if there is none. Because the same string is scanned, that
     * intent's indices are positions in the original input.
     */
    private fun processUrl(
        urlStr: String, tokenPattern: Pattern
    ): TextIntent? {
        val inputInfo = IntentInput(DEFAULT_INTENT_ID, urlStr)
        val result = IntentOutput(DEFAULT_INTENT_ID)
        urlDetector.detectAll(inputInfo, result)
        result.getIntentList()?.forEach {
            if (it.intentType == IntentType.WEB_URL) {
                val textIntent = it as TextIntent
                if (tokenPattern.matcher(textIntent.text).find()) {
                    IntentLog.d(TAG, "processUrl find url from token: ${textIntent.text}")
                    return textIntent
                }
            }
        }
        return null
    }

    /**
     * Reads the whole bundled asset as one string; the use blocks close the reader and stream. Any
     * failure, including a missing asset, is logged and returns null.
     */
    private fun readJsonText(): String? {
        return try {
            IntentLog.d(TAG, "readJsonText")
            context.assets.open(FILE_NAME).use {
                InputStreamReader(it).use { reader ->
                    return@use reader.readText()
                }
            }
        } catch (e: Exception) {
            IntentLog.e(TAG, "readJsonText failed! $e")
            null
        }
    }

    /**
     * Load order is cache first, then asset. The asset is only consulted when the cache gave
     * nothing, failed, or parsed to an empty or null list.
     */
    private fun readTokens() {
        // 内存中已经刷过，直接复用，暂不考虑刷新频次
        if (ruleList != null) {
            return
        }

        // read tokens from local cache first
        var readResult: ArrayList<RuleVO>? = null
        try {
            // read() runs under try because a failing client or malformed cached JSON must not
            // stop the asset fallback.
            tokenClient?.read()?.apply {
                if (isNotEmpty()) {
                    readResult = parseJsonStr(this)
                }
            }
        } catch (t: Throwable) {
            IntentLog.e(TAG, "readTokens by cache err. $t")
        }

        // read default tokens from local file if cache failed
        try {
            if (readResult.isNullOrEmpty()) {
                readJsonText()?.apply {
                    if (isNotEmpty()) {
                        readResult = parseJsonStr(this)
                    }
                }
            }
        } catch (t: Exception) {
            IntentLog.e(TAG, "readFromLocal failed. $t")
        }

        // reset tokens with read result
        if (!readResult.isNullOrEmpty()) {
            synchronized(lock) {
                IntentLog.i(TAG, "readTokens from local success")
                ruleList = readResult
            }
        } else {
            IntentLog.i(TAG, "readTokens result is null")
        }
    }

    /**
     * Called on every process call; only a success callback is handled here, so a failed refresh
     * leaves the current rules untouched.
     */
    private fun updateFromCloudAsync() {
        tokenClient?.updateTokenDiscrete(callback = object : TokenClient.OnlineCallback {
            override fun onSuccess(rulesStr: String) {
                updateNewRules(rulesStr)
            }
        })
    }

    /**
     * Replaces the rules only when the new string parses to a non-empty list. Empty or malformed
     * updates keep the rules already in use. The parsed list is copied into a new ArrayList before
     * assignment.
     */
    private fun updateNewRules(rulesStr: String) {
        IntentLog.d(TAG, "updateNewRules")
        kotlin.runCatching {
            val rules = parseJsonStr(rulesStr)
            if (!rules.isNullOrEmpty()) {
                synchronized(lock) {
                    ruleList = ArrayList<RuleVO>().apply {
                        addAll(rules)
                    }
                }
            }
        }.onFailure {
            IntentLog.e(TAG, "onResponse parse body failed! $it")
        }
    }

    /**
     * Adds token matches with compareAll true, then lets the base chain continue detection.
     */
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        process(input, output, true)
        super.detectAll(input, output)
    }

    /**
     * Same as detectAll but with compareAll false.
     */
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        process(input, output, false)
        super.detectOnce(input, output)
    }

    /**
     * Clears the rules so the next process call reloads them from cache or asset.
     */
    override fun release() {
        synchronized(lock) {
            ruleList = null
        }
    }

    companion object {

        private const val TAG = "TokenDetector"

        private const val KEY_HTTP = "http"

        private const val FILE_NAME = "ointent_token.json"

        private const val DEFAULT_INTENT_ID = "token_url_id"

        /**
         * Length caps used in process: 400 for plain text and 5000 for text containing "http".
         */
        private const val NUM_THREE_HUNDRED = 400
        private const val NUM_EIGHT_HUNDRED = 5000
        private const val MIN_MATCH_DIFF = 4

        /**
         * URL pattern handed to the detector: an optional scheme, one to four dot-terminated
         * labels of up to 30 characters, a listed or short lowercase suffix, then optional path
         * segments or a query string.
         */
        private const val WEB_URL_TOKEN =
            "((https?|ftp|rtspu?|news|file):(//|///|////))?([a-zA-Z0-9-]{1,30}\\.){1,4}" +
                    "(com|cn|top|net|wang|xin|shop|beer|art|luxe|ltd|co|cc|club|vip|fun|online|tech|store|red|" +
                    "pro|kim|ink|group|work|ren|link|biz|mobi|site|org|gov.cn|name|info|tv|chat|zone|company|live|" +
                    "wiki|edu|edu.cn|fit|中文网|me|([a-z]{1,10}))(/[_a-zA-Z0-9-#.]+)*((/{1,2})|(\\?(\\w+=([_a-zA-Z0-9-.#% ]+)?&?)+)*)"
    }
}
