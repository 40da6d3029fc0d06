package app.util

import com.oplus.os.OplusBuild

/**
 * This checks OplusBuild.VERSION.SDK_VERSION, not the platform SDK level.
 */
object OsVersionUtils {
    /**
     * 判断 Oplus 系统 SDK 版本是否大于等于 34。
     */
    fun isAtLeastAndroid14(): Boolean = OplusBuild.VERSION.SDK_VERSION >= 34
}
