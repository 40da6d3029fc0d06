/*
 * Grants another package read access to a URI. It first tries a form with the leading numeric user
 * id stripped by removeUserInfo, and falls back to the URI exactly as given.
 */
package app.util

import android.content.Intent
import android.net.Uri
import com.oplus.zalviro.application.App

/**
 * Uri权限请求和解析工具类
 */
object UriPermissionUtils {
    
    /**
     * 请求Uri权限
     */
    fun grantUriPermission(packageName: String, fileUri: Uri) {
        val uri = removeUserInfo(fileUri)
        Logger.debug(TAG, "grantUriPermission: packageName: $packageName, fileUri: $fileUri - $uri")
        // With no app context, no grant is attempted.
        App.appContext?.let { context ->
            try {
                context.grantUriPermission(
                    packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e1: Throwable) {
                Logger.info(TAG, "grantUriPermission error: " + e1.message)
                // Any Throwable from the first attempt triggers a retry with the unmodified URI. A
                // second failure is only logged, so callers never see an exception.
                try {
                    context.grantUriPermission(
                        packageName, fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e2: Throwable) {
                    Logger.error(TAG, "grantUriPermission error: " + e2.message)
                }
            }
        }
    }
    
    /**
     * 解析 URI，去除 userId，如 content://1@media/xxx -> content://media/xxx
     */
    fun removeUserInfo(uri: Uri): Uri {
        val uriString = uri.toString()
        //取当前 URI 的 scheme（协议部分，比如 "content" 或 "file"。去掉userId这里仅处理它对应是"content://"的uri）
        val scheme: String? = uri.scheme
        Logger.debug(TAG, "removeUserInfoFromUri scheme=$scheme, $uriString")
        // Non-content schemes, including a null scheme, come back unchanged; the comparison is
        // case-sensitive.
        if (scheme != "content") {
            return uri
        }
        val pattern = ("^(" + scheme + "://)("
                + "\\d+)@(.+)$")
        val regex = Regex(pattern)
        val matchResult = regex.find(uriString)
        if (matchResult != null) {
            val prefix = matchResult.groupValues[1] // "content://"
            val userId = matchResult.groupValues[2] // "1"
            val remainder = matchResult.groupValues[3] // "media/images/xxx"
            val newUriString = prefix + remainder
            Logger.debug(
                TAG,
                "removeUserInfoFromUri: removed userId=$userId, $uriString -> $newUriString"
            )
            return Uri.parse(newUriString)
        }
        return uri
    }
    
    private const val TAG = "UriPermissionUtils"
}
