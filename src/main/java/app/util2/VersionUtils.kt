/*
 * Checks whether the SDK version reported by OplusBuild is at least 34.
 */
package app.util2

import com.oplus.os.OplusBuild

object VersionUtils {
    /**
     * 判断Oplus系统SDK版本是否不低于34
     */
    val isAndroid14OrLater: Boolean
        get() = OplusBuild.VERSION.SDK_VERSION >= 34
}
