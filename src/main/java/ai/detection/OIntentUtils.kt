/*
 * Classifies text into intent types and records what it finds in the shared textTypeMap; for
 * token-type text it also asks a content provider for a command bundle. getTextIntents gets the
 * list of OIntent for the text from IntentManager. It records each non-token intent's value under
 * its type name, and at the first TOKEN entry it hands the whole list to requestToken and stops
 * scanning. requestToken serialises the list with Gson, calls the provider, keeps the reply in
 * tokenBundle, adds a token key to textTypeMap for known package names and may copy the original
 * text to the clipboard. init and getTextIntents both return early on light OS.
 */
package ai.detection

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import a8.IntentManager
import app.detect.IntentSource
import com.google.gson.Gson
import com.oplus.zalviro.application.App
import com.oplus.ointent.api.base.IntentOptions
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.OIntent
import app.util2.FeatureOptions
import app.util2.PortalLog
import java.util.HashMap

object OIntentUtils {
    private const val TAG = "OIntentUtils"
    private const val TAG_REBUILD = "TextWriteByTextIntent"

    /**
     * Guards requestToken against re-entry: it is set before the provider call and cleared
     * afterwards on both the success and the failure path, so any call arriving in between returns
     * without doing anything.
     */
    private var isTokenRequested = false
    /**
     * Keys are intent type names; values are the text found for that type, or an empty string for
     * token keys. Entries are added or overwritten but never removed here, so keys from earlier
     * texts remain until a same-named key replaces them.
     */
    val textTypeMap = HashMap<String, String>()
    /**
     * Holds the last non-null provider reply; it starts empty and is replaced only when the call
     * returns a bundle.
     */
    var tokenBundle = Bundle()
    /**
     * Package names for which the original text is copied to the clipboard after a token reply,
     * even when isHomePage is not "1".
     */
    private val sTokenPackages = arrayOf(
        "com.taobao.taobao",
    )

    @JvmStatic
    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        val pm = context.packageManager
        return pm.getLaunchIntentForPackage(packageName)
    }

    @JvmStatic
    fun getTextIntents(context: Context, allText: String) {
        if (FeatureOptions.isLightOs(context)) {
            PortalLog.error("OIntentUtils", "getTextIntent light os return")
            return
        }
        val options = IntentOptions().apply {
            optimize = true
        }
        // get intent list of text
        val list: List<OIntent>? = IntentManager.getIntents(
            context,
            IntentSource.CLIPBOARD,
            allText,
            options
        )

        Log.d(TAG, "size：${list?.size},list：$list")

        // get token using getcommand
        if (!list.isNullOrEmpty()) {
            // Order matters: intents before the first TOKEN entry are recorded and those after it
            // are not, because the loop breaks once requestToken runs. For example, a list [A,
            // TOKEN, B] stores only A.
            for (intent in list) {
                if (intent.intentType == IntentType.TOKEN) {
                    requestToken(context, allText, list)
                    break
                } else {
                    intent.toJson().let {
                        // Prefers the JSON "value" field, then "text", and falls back to the whole
                        // input text when neither exists. A later intent of the same type
                        // overwrites the earlier entry.
                        val value = it.optString("value", it.optString("text", allText))
                        textTypeMap[intent.intentType.toString()] = value
                    }
                }
            }
        }
        Log.d(TAG, "textTypeMap:$textTypeMap")
    }

    private fun requestToken(context: Context, text: String, list: List<OIntent>) {
        if (isTokenRequested) return
        isTokenRequested = true
        // The whole intent list, not only the token entry, goes to the provider as JSON under
        // "dataList".
        val dataList = Gson().toJson(list)
        val bundle: Bundle? = Bundle().apply {
            putString("text", text)
            putString("dataList", dataList)
            putString("topApp", "com.oplus.zalviro")
            putString("topActivity", "com.oplus.zalviro.settlement.SettlementActivity")
            // The safe call means "from" is stored as null when no App instance is available.
            putString("from", App.getInstance()?.packageName)
        }
        var originalString: String? = null
        // Exceptions from the provider call or from reading the reply are caught here, so
        // getTextIntents never sees them.
        runCatching {
            PortalLog.debug(TAG, "getToken bundle:$bundle")
            //获取command
            val result: Bundle? = context.contentResolver?.call(
                "com.oplus.text_intent_entrance.authority.ENTRANCE",
                "METHOD_GET_COMMAND",
                null,
                bundle
            )
            Log.d(TAG, "getToken result:$result")
            // A null reply leaves both tokenBundle and textTypeMap unchanged.
            if (result != null) {
                tokenBundle = result
                val appName = tokenBundle.getString("appName") ?: ""
                val isHomePage =
                    tokenBundle.getString("isHomePage") ?: ""

                // Known package names add a token key with an empty value, so callers must test
                // for the key rather than its value. Two of the package names share one key, and
                // unknown names add nothing.
                when (appName) {
                    "com.taobao.taobao" -> textTypeMap["TAOBAOTOKEN"] = ""
                    "com.ss.android.ugc.aweme" -> textTypeMap["TIKTOKTOKEN"] = ""
                    "com.ss.android.ugc.aweme.lite" -> textTypeMap["TIKTOKTOKEN"] = ""
                    "com.eg.android.AlipayGphone" -> textTypeMap["ALIPAYTOKEN"] = ""
                    "com.xingin.xhs" -> textTypeMap["XHSTOKEN"] = ""
                    "com.quark.browser" -> textTypeMap["QUARKTOKEN"] = ""
                    else -> { }
                }

                Log.d(TAG,"appName：$appName" + " ," + "deeplink: "+ tokenBundle.getString("deeplink") + "," + "isHomePage: " + isHomePage)
                // A missing isHomePage is read as "", so in that case only sTokenPackages can
                // trigger the copy. TAG_REBUILD becomes the clip label.
                if (isHomePage == "1" || sTokenPackages.contains(appName))  {// 跳转主页，原文复制到粘切板
                    copyToClipboard(context, text, TAG_REBUILD)
                }
            }
            // Cleared here on the success path, including a null reply; onFailure clears it as
            // well, so the guard never stays set after an exception.
            isTokenRequested = false

        }.onFailure { exception ->
            isTokenRequested = false
            originalString = "Exception when calling content provider: ${exception.message}"
            Log.e(TAG, originalString!!)
        }
    }

    /**
     * 初始化text intent service
     */
    @JvmStatic
    fun init(context: Context) {
        if (FeatureOptions.isLightOs(context)) {
            PortalLog.error("OIntentUtils", "init light os return")
            return
        }
        runCatching {
            // Any exception from IntentManager.init is logged and not rethrown, so callers of init
            // never see a failure.
            IntentManager.init(context, false, false, true, null)
        }.onFailure {
            PortalLog.error("OIntentUtils","init failed:$it")
        }
    }

    private fun copyToClipboard(context: Context, text: String, label: String) {
        // The safe cast yields null if the service is not a ClipboardManager, and in that case
        // nothing is copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.let {
            val clip = ClipData.newPlainText(label, text)
            it.setPrimaryClip(clip)
        }
    }
}
