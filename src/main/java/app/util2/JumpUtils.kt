/*
 * Builds the Intents that hand dragged ClipData to a target app, and can also open a share chooser
 * directly. createActionJumpIntent and shareToSharePanel branch the same way on the ClipData:
 * several items become a list of stream URIs, a single text item becomes a text extra, and a
 * single URI item becomes one stream. For a text item, a non-empty getJumpText result replaces the
 * dragged text. createDeepLinkJumpIntent appends the encoded text or URI to a deep-link prefix.
 * createTokenJumpIntent reads OIntentUtils.tokenBundle to choose between the package's launch
 * intent and a deep link. The action builder, the deep-link builder and the token deep-link branch
 * call applyFlags after setting their own flags, so configured bits are added on top.
 */
package app.util2

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import ai.detection.OIntentUtils
import ai.detection.TextIntentHelper
import drag.DragInfoModel
import transfer.dock.MimeTypeHelper
import transfer.dock.TransferDockUtil
import app.util2.PortalLog as logInfo

/**拖拽跳转功能*/
object JumpUtils {

    /**
     * 普通跳转，指定应用（包名或指定页面）
     */
    @JvmStatic
    fun createActionJumpIntent(
        serviceInfo: ServiceInfo,
        clipData: ClipData,
        packageName: String,
        action: String,
        jumpClassName: String?,
        sharePanelKey: String?,
        isGrant: Boolean,
        isProcessText: String,
        flagString: String
    ): Intent {
        logInfo.debug("JumpUtils", "actionJump info:action: $action, packageName: $packageName, className: $jumpClassName, extraTextKey: $sharePanelKey")
        /* 是否为发送操作，用于决定Intent的flags */
        val isSendAction = action == Intent.ACTION_SEND_MULTIPLE || action == Intent.ACTION_SEND
        val intent = Intent(action)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(packageName)
        // The package is always set. A component is added only when a class name is given; without
        // one, the system resolves any matching activity inside that package.
        if (!jumpClassName.isNullOrEmpty()) {
            intent.component = ComponentName(packageName, jumpClassName)
        }
        logInfo.debug("JumpUtils", "actionJump action:$action send:$isSendAction")
        // Every path gets NEW_TASK, so the intent can be started from a non-Activity context, and
        // READ_URI permission, so the receiver can open the content URIs in EXTRA_STREAM. Send
        // actions also get MULTIPLE_TASK and NEW_DOCUMENT, so each share opens in a task of its
        // own.
        if (isSendAction) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 应用flags
        applyFlags(flagString, intent)

        //跳转默认类型为*/*
        intent.type = "*/*"
        //分享内容
        val originIntentText = clipData.getItemAt(0).text
        val itemCount = clipData.itemCount
        logInfo.debug("JumpUtils", "actionJump info:$originIntentText $itemCount")
        // With more than one item, the text of item 0 is ignored. Only items carrying a URI are
        // collected, so text-only items are dropped and the list can end up empty. A send action
        // is widened to SEND_MULTIPLE; any other action keeps its value.
        if (clipData.itemCount > 1) {//多个数据跳转
            if (isSendAction) {
                intent.action = Intent.ACTION_SEND_MULTIPLE
            }
            // The MIME type comes from the dock's files, not from the URIs in this ClipData.
            intent.type = MimeTypeHelper.getMimeTypeByDockFiles()
            val uriArrayList = arrayListOf<Uri?>()
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uri ->
                    var realUri = uri
                    // When isGrant is true, the URI returned by grantUriPermission replaces the
                    // original, and that is the URI the receiver gets.
                    if (isGrant) realUri = UriPermissionUtils.grantUriPermission(packageName, uri)
                    uriArrayList.add(realUri)
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList)
        } else {//文本&文件跳转
            // A single item counts as text whenever it has text, even if it also carries a URI.
            if (originIntentText != null) {
                intent.type = "text/*"
                val textJumpText = getJumpText(serviceInfo)
                var text: CharSequence = originIntentText
                // Example: if the map gives "abc" for this service type, "abc" is sent instead of
                // the dragged text, and for ACTION_DIAL the data becomes tel:abc.
                if (!StringUtils.isNullOrEmpty(textJumpText)) {
                    if (action == Intent.ACTION_DIAL) {//打电话
                        intent.data =
                            Uri.parse("tel:$textJumpText")
                    }
                    text = textJumpText
                }
                if (isSendAction) {
                    intent.action = Intent.ACTION_SEND
                }
                // A configured sharePanelKey replaces EXTRA_TEXT as the extra name, so the text is
                // stored under that key only.
                if (!StringUtils.isNullOrEmpty(sharePanelKey)) {
                    intent.putExtra(sharePanelKey, text.toString())
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, text.toString())
                }
                // 文本处理跳转
                if (action == Intent.ACTION_PROCESS_TEXT || isProcessText == "1" ) {
                    intent.putExtra(Intent.EXTRA_PROCESS_TEXT,text.toString())
                    intent.type = "text/plain"
                }

                // 附带拖拽来源包名
                val sourceAppId = DragInfoModel.getDragPackageName()
                if (sourceAppId != null) {
                    // 提取包名
                    val extractedPackageName = extractPackageName(sourceAppId)
                    intent.putExtra("sourceAppId", extractedPackageName)
                    logInfo.debug("JumpUtils", "actionJump: sourceAppId = $sourceAppId, extractedPackageName = $extractedPackageName")
                }
            } else {
                if (isSendAction) {
                    intent.action = Intent.ACTION_SEND
                }
                val uri = clipData.getItemAt(0).uri
                uri?.let {
                    val realUri = if (isGrant) UriPermissionUtils.grantUriPermission(packageName, it) else it
                    //设置Type
                    val dockFileInfo = TransferDockUtil.getFileInfoByUri(it)
                    dockFileInfo?.let { fileInfo ->
                        intent.type = fileInfo.mimeType
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, realUri)
                }
            }
        }
        val extras = intent.extras
        logInfo.debug("JumpUtils", "actionJump: intent = $intent, intentExtra: $extras")
        return intent
    }

    /**
     * Classifies a service by checking in order. It returns 1 when the package equals the
     * "appName" entry of tokenBundle, else 2 when the service has a deep link, else 3 when it has
     * an action, else 0; a null info also gives 0. A service with both a deep link and an action
     * returns 2.
     */
    @JvmStatic

    fun getJumpType(info: ServiceInfo?): Int {
        var appName = ""
        var deepLinkName = ""
        var actionName = ""
        info?.let {
            if(!StringUtils.isNullOrEmpty(info.pkgName)){
                appName = info.pkgName
            }
            if(!StringUtils.isNullOrEmpty(info.deepLink)){
                deepLinkName = info.deepLink
            }
            if(!StringUtils.isNullOrEmpty(info.action)){
                actionName = info.action
            }
        }
        return when {
            !StringUtils.isNullOrEmpty(appName) && appName == OIntentUtils.tokenBundle.getString("appName") -> 1
            !StringUtils.isNullOrEmpty(deepLinkName) -> 2
            !StringUtils.isNullOrEmpty(actionName) -> 3
            else -> 0
        }
    }

    /**
     * 深度链接
     */
    @JvmStatic
    fun createDeepLinkJumpIntent(
        serviceInfo: ServiceInfo,
        clipData: ClipData,
        deepLink: String,
        packageName: String,
        isGrant: Boolean,
        flagString: String
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        //深链参数（URI相关信息）
        val jumpDeepLinkText = StringBuilder(deepLink)
        //分享内容
        val (uri, text) = if (clipData.itemCount > 0) {
            Pair(clipData.getItemAt(0).uri, clipData.getItemAt(0).text)
        } else {
            Pair(null, null)
        }
        val itemCount = clipData.itemCount
        logInfo.debug("JumpUtils", "deepLinkJump info:${text} $itemCount")
        //构建跳转的URL
        if (text != null) {
            val textJumpText = getJumpText(serviceInfo)
            // A non-empty getJumpText result wins over the dragged text.
            jumpDeepLinkText.append(Uri.encode(textJumpText.ifEmpty { text }.toString()))
        } else if (uri != null) {
            // Read permission is granted to the package before the URI string is embedded in the
            // link.
            if (isGrant) UriPermissionUtils.grantUriPermission(packageName, uri)
            //处理URI
            jumpDeepLinkText.append(Uri.encode(uri.toString()))
        }
        intent.data = Uri.parse(jumpDeepLinkText.toString())
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 应用flags
        applyFlags(flagString, intent)
        return intent
    }


    /**
     * 提取包名
     * @param sourceAppId 格式如 "[前缀] [包名]/[类名]"
     * @return 提取的包名，如果格式不正确返回 null
     */
    fun extractPackageName(sourceAppId: String?): String? {
        if (sourceAppId.isNullOrEmpty()) return null

        // 匹配第一个空格后到第一个斜杠之间的内容
        // 格式：[前缀] [包名]/[类名]
        return runCatching {
            // 直接查找空格位置和斜杠位置
            val spaceIndex = sourceAppId.indexOf(' ')
            // This return leaves extractPackageName itself, not just the runCatching block,
            // because runCatching is inline. Example: "u0 com.a.b/.Main" has its space at index 2,
            // leaving "com.a.b/.Main" with a slash at 7, which gives "com.a.b".
            if (spaceIndex < 0) {
                return null

            }

            // 从空格后开始查找第一个斜杠
            val contentAfterSpace = sourceAppId.substring(spaceIndex + 1).trim()
            val slashIndex = contentAfterSpace.indexOf('/')

            // A slash at index 0 gives null. With no slash, the whole trimmed remainder is
            // returned, so "x com.a.b" gives "com.a.b".
            if (slashIndex > 0) {
                contentAfterSpace.substring(0, slashIndex)
            } else {
                // 如果没有斜杠
                if (slashIndex < 0) contentAfterSpace else null
            }
        }.getOrNull()
    }

    /**
     * @param packageName 包名
     * @param flagString 附加flags
     */
    @JvmStatic
    fun createTokenJumpIntent(packageName: String, flagString: String): Intent? {
        // The result stays null when the app instance is unavailable in a launch branch. Those
        // branches do not call applyFlags, so flagString has no effect there.
        var intent: Intent? = null
        // When isHomePage is "1", the launch intent is used. Otherwise a non-empty "deeplink"
        // entry builds a VIEW intent, and a missing or empty one falls back to the launch intent.
        val logic = OIntentUtils.tokenBundle.getString("isHomePage")
        if (logic != null && logic == "1") {
            App.getInstance()?.let {
                intent = OIntentUtils.getLaunchIntent(it, packageName)
            }
        } else {
            val deepLinkValue = OIntentUtils.tokenBundle.getString("deeplink")
            if (deepLinkValue != null && deepLinkValue.isNotEmpty()) {
                var deepLink: String = deepLinkValue
                Intent(Intent.ACTION_VIEW).apply {
                    // For this one hard-coded package, the action and category are replaced. The
                    // pData extra gets getTextIntentValue of the bundle string, computed before
                    // deepLink is reassigned, and the data then uses the resolved value. Without
                    // an app instance, the bundle string is used unchanged.
                    if (packageName == "com.eg.android.AlipayGphone") {
                        action = "alipay.token.discover"
                        addCategory("alipay.token.discover")
                        App.getInstance()?.let {
                            val resolvedDeepLink = TextIntentHelper.getTextIntentValueOrEmpty(
                                it,
                                deepLink
                            )
                            putExtra("pData", TextIntentHelper.getTextIntentValue(it, deepLink))
                            deepLink = resolvedDeepLink
                        }

                    }
                    logInfo.error(
                        "JumpUtils",
                        "JumpUtils tokenDeeplinkJump, $packageName, deepLinkUri: ${Uri.parse(deepLink)}"
                    )
                    data = Uri.parse(deepLink)
                    setPackage(packageName)
                    // Only NEW_TASK is set here, with no URI read grant; configured flags are ORed
                    // in after it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // 应用flags
                    applyFlags(flagString, this)
                }.let {
                    intent = it
                }
            } else {
                // 口令uri首页重定向
                App.getInstance()?.let {
                    intent = OIntentUtils.getLaunchIntent(it, packageName)
                }
            }
        }
        return intent
    }

    /**
     * Converts the service's identify value to a type key and looks that key up in
     * OIntentUtils.textTypeMap. It returns "" when the map is empty or the stored value is null or
     * empty, and callers treat "" as keeping the dragged text.
     */
    fun getJumpText(info: ServiceInfo): String {
        var jumpText = ""
        val tagKey = toServiceIdentifier(info.serviceIdentifyValue)
        val textTypeMap = OIntentUtils.textTypeMap
        if (textTypeMap.isNotEmpty()) {
            val textJumpText = textTypeMap[tagKey]
            if (!StringUtils.isNullOrEmpty(textJumpText)) {
                jumpText = textJumpText!!
                logInfo.debug(
                    "JumpUtils",
                    "getJumpTextWithType:$tagKey $textJumpText"
                )
            }
        }
        return jumpText
    }

    /**
     * 转换文本类型
     */
    fun toServiceIdentifier(serviceIdentifyValue: String?): String {
        // Any unmatched value, including null, becomes "", and getJumpText still looks that empty
        // key up.
        return when (serviceIdentifyValue) {
            "\u7f51\u9875\u94fe\u63a5" -> "WEB_URL"
            "\u822a\u73ed\u53f7" -> "FIGHT_NUM"
            "\u5feb\u9012\u5355\u53f7" -> "EXPRESS_NUM"
            "\u706b\u8f66\u73ed\u6b21" -> "TRAIN_NUM"
            "\u6362\u7b97" -> "UNIT_POWER"
            "\u65e5\u7a0b" -> "SCHEDULE"
            "\u5730\u5740" -> "ADDRESS"
            "\u7535\u8bdd\u53f7\u7801" -> "PHONE"
            "\u90ae\u7bb1" -> "EMAIL"
            "\u6dd8\u53e3\u4ee4" -> "TAOBAOTOKEN"
            "\u5431\u53e3\u4ee4" -> "ALIPAYTOKEN"
            "\u7f51\u76d8\u94fe\u63a5" -> "QUARKTOKEN"
            "\u6296\u53e3\u4ee4" -> "TIKTOKTOKEN"
            "\u5c0f\u7ea2\u4e66\u53e3\u4ee4" -> "XHSTOKEN"
            else -> ""
        }
    }

    /**
     * 应用flags
     */
    fun applyFlags(flagString: String, intent: Intent) {
        //新增数字支持
        if (!StringUtils.isNullOrEmpty(flagString)) {
            try {
                // Integer.decode accepts decimal, 0x, 0X or # hex, and leading-0 octal; for
                // example, "0x10000000" gives 268435456. A value beyond the Int range or a
                // malformed string throws, and the catch below only logs it, leaving the flags
                // unchanged.
                val flagResult = Integer.decode(flagString)
                logInfo.debug("JumpUtils", "flagString = $flagString, flag = $flagResult")
                intent.flags = intent.flags or flagResult
            } catch (e: NumberFormatException) {
                logInfo.error("JumpUtils", "Integer decode err message= $e")
            }
        }
    }

    /**
     * 直接跳转至分享面板
     */
    @JvmStatic
    fun shareToSharePanel(
        context: Context?,
        serviceInfo: ServiceInfo,
        clipData: ClipData,
        packageName: String,
        action: String,
        isGrant: Boolean
    ) {
        // A null context does nothing. Any exception in the block, including from getItemAt(0) or
        // startActivity, is caught and only logged.
        context?.let {
            val result = runCatching {
                // 创建一个Intent来触发分享
                val shareIntent = Intent(action)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "*/*"
                //分享内容
                val originIntentText = clipData.getItemAt(0).text
                val itemCount = clipData.itemCount
                logInfo.debug(
                    "JumpUtils",
                    "actionJump info:${originIntentText} $itemCount"
                )
                //处理类型
                if (clipData.itemCount > 1) {
                    // Several items always become SEND_MULTIPLE, whatever action was passed in.
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    shareIntent.type = MimeTypeHelper.getMimeTypeByDockFiles()
                    val uriArrayList = arrayListOf<Uri?>()
                    for (i in 0 until clipData.itemCount) {
                        clipData.getItemAt(i).uri?.let { uri ->
                            var realUri = uri
                            if (isGrant) realUri = UriPermissionUtils.grantUriPermission(packageName, uri)
                            uriArrayList.add(realUri)
                        }
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList)
                } else if (originIntentText != null) {
                    // sharePanelKey and isProcessText are not consulted here; only
                    // ACTION_PROCESS_TEXT adds EXTRA_PROCESS_TEXT.
                    shareIntent.type = "text/plain"
                    val textJumpText = getJumpText(serviceInfo)
                    var text = originIntentText
                    if (!StringUtils.isNullOrEmpty(textJumpText)) {
                        if (action == Intent.ACTION_DIAL) {
                            //打电话
                            shareIntent.data =
                                Uri.parse("tel:${textJumpText}")
                        }
                        text = textJumpText
                    }
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
                    // 文本处理跳转
                    if (action == Intent.ACTION_PROCESS_TEXT) {
                        shareIntent.putExtra(Intent.EXTRA_PROCESS_TEXT,text.toString())
                        shareIntent.type = "text/plain"
                    }
                } else {
                    val uri = clipData.getItemAt(0).uri
                    uri?.let {
                        val realUri = if (isGrant) UriPermissionUtils.grantUriPermission(packageName, it) else it
                        //设置Type
                        val dockFileInfo = TransferDockUtil.getFileInfoByUri(realUri)
                        dockFileInfo?.let { fileInfo ->
                            shareIntent.type = MimeTypeHelper.getMimeTypeByType(fileInfo.type)
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, realUri)
                    }
                }
                // 启动分享面板
                val openIntent = Intent.createChooser(shareIntent, null)
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(openIntent)
            }
            result.exceptionOrNull()?.let { result ->
                logInfo.error("JumpUtils", "shareToSharePanel filed:${result.message}")
            }
        }
    }
}
