/*
 * Returns one leading character for a string: a first character in U+4E00–U+9FA5 is passed to
 * i3.a_2.d and replaced by the first element of that result, while any other first character is
 * returned as is, so "abc" gives "a".
 */
package app.util

import android.util.Log

object PinyinUtils {
    private const val TAG = "PinyinUtils"

    /**
     * 获取字符串首字符的拼音首字母，非中文字符原样返回
     *
     * @param inputString 输入字符串
     * @return 首字母，输入为空时返回空字符串
     */
    @JvmStatic
    fun getFirstLetter(inputString: String?): String {
        // 如果输入为空返回空字符串
        if (inputString.isNullOrEmpty()) {
            // Both null and "" give an empty string.
            return ""
        }
        // 获取第一个字符
        val firstChar = inputString[0]
        // 输出字符串
        var outStr = firstChar.toString()
        // 判断第一个字符是否是中文
        if (Regex("[\\u4E00-\\u9FA5]").matches(firstChar.toString())) {
            // 获取中文的拼音，出错时保留原字符
            runCatching {
                val pinyin = i3.a_2.d(firstChar)
                // An empty result, or any exception logged below, keeps the original character.
                outStr = pinyin.firstOrNull()?.toString() ?: firstChar.toString()
            }.onFailure {
                Log.e(TAG, "Error getFirstLetter: ${it.message}")
            }
        }
        return outStr
    }
}
