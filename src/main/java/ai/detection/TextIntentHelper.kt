/*
 * Static shortcuts to the TextIntentService singleton. getTextIntentValue returns its raw,
 * possibly null, result for the text, while getTextIntentValueOrEmpty looks the text up with the
 * caller's package name and turns null into "".
 */
package ai.detection

import android.content.Context
import j1.TextIntentService

object TextIntentHelper {

    /**
     * 获取text intent结果
     */
    @JvmStatic
    fun getTextIntentValue(context: Context, text: String?): String? {
        return TextIntentService.getInstance().getIntentResult(context, text)
    }

    @JvmStatic
    fun getTextIntentValueOrEmpty(context: Context, text: String?): String {
        val res = TextIntentService.getInstance().getIntentValue(text, context.packageName)
        return res ?: ""
    }
}
