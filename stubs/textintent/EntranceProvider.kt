// Stand-in for another app's token-command provider (authority
// com.oplus.text_intent_entrance.authority.ENTRANCE), which the start registers. For the first
// share token among the intents it is given, it names the token's app and a deep link that carries
// the token; it resolves such a deep link back to its token.
package textintent

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import org.json.JSONArray

class EntranceProvider : ContentProvider() {
    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "METHOD_GET_COMMAND" -> command(extras?.getString("dataList"))
        "METHOD_GET_INTENT_RESULT" -> arg?.let { Bundle().apply { putString("result", it) } }
        "METHOD_GET_INTENT_VALUE" -> arg?.let { Uri.parse(it).getQueryParameter("token") }?.let { Bundle().apply { putString("result", it) } }
        else -> null
    }

    private fun command(dataList: String?): Bundle? {
        val intents = runCatching { JSONArray(dataList) }.getOrNull() ?: return null
        for (i in 0 until intents.length()) {
            val intent = intents.optJSONObject(i) ?: continue
            if (intent.optString("intentType") != "TOKEN") continue
            val pkg = intent.optJSONArray("regularInfos")?.optJSONObject(0)?.optJSONArray("pkgInfos")
                ?.optJSONObject(0)?.optString("pkgName").orEmpty()
            if (pkg.isEmpty()) continue
            return Bundle().apply {
                putString("appName", pkg)
                putString("deeplink", Uri.Builder().scheme(pkg.substringAfterLast('.')).authority("token")
                    .appendQueryParameter("token", intent.optString("text")).build().toString())
                putString("isHomePage", "0")
            }
        }
        return null
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.oplus.text_intent_entrance.authority.ENTRANCE"
    }
}
