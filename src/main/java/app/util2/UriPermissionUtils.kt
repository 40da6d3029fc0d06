/*
 * Grants another package read access to a content URI. It first tries a copy with any leading
 * numeric user prefix stripped, and falls back to the URI as given. The returned URI is the one
 * the grant succeeded on. When both grants fail, or no App instance exists, the input is returned.
 */
package app.util2

import android.content.Intent
import android.net.Uri
import com.oplus.zalviro.application.App

object UriPermissionUtils {
    /**
     *
     * 部分情况下，传递给第三方App的ContentUri携带了用户信息，如：
     * content://12@com.android.mms.file_provider/external_files/xxx.xx ,
     * 其中的12为用户ID信息。
     *
     * 先对去除用户信息的uri进行赋权，失败时回退到原始uri赋权
     */
    @JvmStatic
    fun grantUriPermission(packageName: String, fileUri: Uri): Uri {
        val uriWithoutUserId = removeUserInfoFromUri(fileUri)
        PortalLog.debug(
            "UriPermissionUtils",
            "grantUriPermission: packageName: ${packageName.maskMiddle()}, fileUri: $fileUri - $uriWithoutUserId"
        )

        // Without an App instance no grant is attempted and the input URI comes back unchanged.
        val context = App.getInstance() ?: return fileUri
        try {
            context.grantUriPermission(packageName, uriWithoutUserId, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Success returns the stripped URI, which can differ from the argument, so the caller
            // gets the form that actually holds the grant.
            return uriWithoutUserId
        } catch (e: Throwable) {
            PortalLog.warn("UriPermissionUtils", "grantUriPermission error: ${e.message}")
        }
        // 回退到原始URI
        try {
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return fileUri
        } catch (e: Throwable) {
            PortalLog.error("UriPermissionUtils", "grantUriPermission error: ${e.message}")
        }

        // Both grants failed, yet the original URI is still returned, so the return value alone
        // does not signal failure.
        return fileUri
    }

    /**
     * 移除URI中的用户信息，如移除content://12@com.android.mms.file_provider中的12@
     */
    fun removeUserInfoFromUri(uri: Uri): Uri {
        val uriString = uri.toString()
        val scheme = uri.scheme
        PortalLog.debug("UriPermissionUtils", "removeUserInfoFromUri scheme=$scheme, $uriString")

        // Non-content schemes such as file are returned untouched.
        if (scheme != "content") return uri

        val regex = "^(${scheme}://)(\\d+)@(.+)$".toRegex()

        val matchResult = regex.find(uriString) ?: return uri
        val (schemePart, userId, remainingPart) = matchResult.destructured
        val finalUriString = "$schemePart$remainingPart"

        PortalLog.debug(
            "UriPermissionUtils",
            "removeUserInfoFromUri: removed userId=$userId, $uriString -> $finalUriString"
        )

        return if (finalUriString.isNotEmpty()) {
            Uri.parse(finalUriString)
        } else {
            uri
        }
    }
}
