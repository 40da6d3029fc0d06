/*
 * Recognises intents in clipboard text and keeps the results in process-wide state shared by all
 * callers. parseClipboardText fills textTypeMap and, when a token intent appears, hands the whole
 * list to requestToken, which queries a content provider, stores its reply in tokenBundle and adds
 * a marker key for the reported app. The getters return these live objects themselves.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ointent.OIntentEngine
import app.ointent.source.IntentSourceType
import app.util.Logger
import com.google.gson.Gson
import com.oplus.zalviro.application.App
import com.oplus.ointent.api.base.IntentOptions
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.OIntent

object OIntentUtils {

    /**
     * Maps an intent type name to its extracted text; this object only adds or overwrites entries.
     */
    private val textTypeMap: HashMap<String, String> = HashMap()
    private var tokenBundle: Bundle = Bundle()
    /**
     * Blocks overlapping provider calls; reset on both success and failure.
     */
    private var isTokenRequesting = false

    @JvmStatic
    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        return context.packageManager.getLaunchIntentForPackage(packageName)
    }

    @JvmStatic
    fun parseClipboardText(context: Context, allText: String) {
        val options = IntentOptions()
        options.setOptimize(true)
        val list: List<OIntent>? =
            OIntentEngine.recognize(context, IntentSourceType.CLIPBOARD, allText, options)
        Log.d("OIntentUtils", "size：${list?.size},list：${list}")
        if (!list.isNullOrEmpty()) {
            // Intents before the first token intent are recorded; at a token intent the rest of
            // the list is skipped.
            for (intent in list) {
                if (intent.getIntentType() == IntentType.TOKEN) {
                    requestToken(context, allText, list)
                    break
                }
                val parseJSONObject = intent.toJson()
                // Prefers "value", then "text", then the whole input, so {"text":"abc"} stores
                // "abc"; a repeated type keeps the later text.
                val text = parseJSONObject.optString("value", parseJSONObject.optString("text", allText))
                textTypeMap.put(intent.getIntentType().toString(), text)
            }
        }
        Log.d("OIntentUtils", "textTypeMap:$textTypeMap")
    }
    fun getTextTypeMap(): HashMap<String, String> {
        return textTypeMap
    }

    fun getTokenBundle(): Bundle {
        return tokenBundle
    }

    @JvmStatic
    fun requestToken(context: Context?, text: String, intentList: List<OIntent>) {
        // A call made while another is running returns without a request.
        if (isTokenRequesting) return
        isTokenRequesting = true
        val dataList = Gson().toJson(intentList)
        val bundle = Bundle()
        bundle.putString("text", text)
        bundle.putString("dataList", dataList)
        // topApp
        bundle.putString("topApp", "com.oplus.zalviro")
        bundle.putString("topActivity", "com.oplus.zalviro.settlement.SettlementActivity")
        // from
        val application = App.getAppContext()
        bundle.putString("from", application?.packageName)
        runCatching {
            Logger.debug("OIntentUtils","getToken bundle:" + bundle)
            // A null context gives a null result, so nothing is stored and the later context!! is
            // never reached.
            val result = context?.contentResolver?.call(
                "com.oplus.text_intent_entrance.authority.ENTRANCE",
                "METHOD_GET_COMMAND",
                null,
                bundle
            )
            Log.d("OIntentUtils","getToken result:" + result)
            if (result != null) {
                tokenBundle = result
                // Listed package names add a marker key with an empty value; two packages share
                // one key, and other names add nothing.
                when (tokenBundle.getString("appName")) {
                    "com.ss.android.ugc.aweme.lite" -> {
                        textTypeMap.put("TIKTOKTOKEN", "")
                    }
                    "com.xingin.xhs" -> {
                        textTypeMap.put("XHSTOKEN", "")
                    }
                    "com.ss.android.ugc.aweme" -> {
                        textTypeMap.put("TIKTOKTOKEN", "")
                    }
                    "com.taobao.taobao" -> {
                        textTypeMap.put("TAOBAOTOKEN", "")
                    }
                    "com.eg.android.AlipayGphone" -> {
                        textTypeMap.put("ALIPAYTOKEN", "")
                    }
                }
                Log.d(
                    "OIntentUtils",
                    "appName：${tokenBundle.getString("appName")},deeplink:${tokenBundle.getString("deeplink")},isHomePage:${
                        tokenBundle.getString("isHomePage")
                    }"
                )
                // A missing isHomePage gives null, which does not equal "1", so the text is copied
                // only when the provider reports "1".
                if (tokenBundle.getString("isHomePage").equals("1")) {
                    copyToClipboard(context!!, text, "TextWriteByTextIntent")
                }
            }
            isTokenRequesting = false
        }.onFailure {
            isTokenRequesting = false
            Log.e("OIntentUtils","Exception when calling content provider: " + it.message)
        }
    }

    @JvmStatic
    fun refreshIntentData(context: Context) {
        OIntentEngine.refresh(
            context,
            false,
            false,
            true,
            null
        )
    }


    @JvmStatic
    fun copyToClipboard(context: Context, text: String, label: String) {
        // If the service is not a ClipboardManager, the cast yields null and nothing is copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
