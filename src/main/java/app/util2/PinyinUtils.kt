/*
 * Returns the first character of a string, or the first letter of its first Hanyu Pinyin reading
 * when that character lies in U+4E00..U+9FA5; null or empty input gives "".
 */
package app.util2

import android.util.Log
import net.sourceforge.pinyin4j.PinyinHelper

object PinyinUtils {
    /**
     * 获取拼音首字母，
     * 若不是汉字，则返回首字符
     */
    fun getFirstLetter(app: String?): String {
        if (app.isNullOrEmpty()) {
            return ""
        }
        val first: Char = app!![0]
        val pattern = "[\\u4E00-\\u9FA5]"
        val c = first.toString()
        if (c.matches(Regex(pattern))) {
            return runCatching {
                // pinyin4j gives readings such as "zhong1"; the first letter of the first reading
                // is taken, or the character itself if there is none.
                PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull()?.toString() ?: c
            }.getOrElse { e ->
                Log.e("PinyinUtils", "Error getFirstLetter: ${e.message}")
                c
            }
        }

        return c
    }
}
