// Stand-in for the text-intent SDK's client (obfuscated name as the app calls it): it asks the
// token-command provider of the other app to resolve a token's deep link.
package j1

import android.content.Context
import com.oplus.zalviro.application.App

class TextIntentService private constructor() {
    private val authority = "com.oplus.text_intent_entrance.authority.ENTRANCE"

    /** What the deep link [text] stands for, or null when the provider can't say. */
    fun getIntentResult(context: Context, text: String?): String? = call(context, "METHOD_GET_INTENT_RESULT", text)

    /** The token inside the deep link [text], asked for by the package [pkg]. */
    fun getIntentValue(text: String?, pkg: String): String? =
        App.getContext()?.let { call(it, "METHOD_GET_INTENT_VALUE", text) }

    private fun call(context: Context, method: String, arg: String?): String? = runCatching {
        context.contentResolver.call(authority, method, arg, null)?.getString("result")
    }.getOrNull()

    companion object {
        private val INSTANCE = TextIntentService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
