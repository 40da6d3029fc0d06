/*
 * Builds Android Intents that pass ClipData content (text or file URIs) and a ServiceInfo to
 * another app: a share or action Intent, a deeplink VIEW Intent, a direct launch of the system
 * chooser, or a jump driven by the token bundle. getJumpType tells a caller which path fits from
 * the ServiceInfo fields. Each builder then reads the first clip item to choose between text
 * handling and file handling. Text paths prefer getJumpText, which maps the ServiceInfo label
 * through toIdentifyKey into OIntentUtils' text map, over the raw clip text. Caller flag strings
 * are ORed in through applyFlags, and read access to URIs is granted through UriPermissionUtils
 * when the caller asks for it.
 */
package app.util

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.media.FileTypeResolver
import app.media.MimeTypes
import app.util2.OIntentUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import j1.a_2

object JumpUtils {
    private const val TAG = "JumpUtils"

    /**
     * 构建分享Intent
     */
    @JvmStatic
    fun createShareIntent(
        serviceInfo: ServiceInfo, clipData: ClipData, packageName: String, action: String,
        activityClassName: String?, extraKey: String?, grantPermission: Boolean,
        isProcessText: String, flagString: String
    ): Intent {
        // Only the two send actions are rewritten to SEND or SEND_MULTIPLE below; any other
        // action, such as VIEW, DIAL or PROCESS_TEXT, is kept as given.
        val isSend =
            Intent.ACTION_SEND_MULTIPLE == action || Intent.ACTION_SEND == action

        val intent = Intent(action)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(packageName)
        if (!activityClassName.isNullOrEmpty()) {
            // An explicit component pins the target activity; a null or empty class name leaves
            // resolution to the package alone.
            intent.component = ComponentName(packageName, activityClassName)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Runs after the fixed flags, so caller flags are ORed on top and cannot remove NEW_TASK
        // or the read grant.
        applyFlags(flagString, intent)
        intent.type = "*/*"
        // Item 0 is read before the count is checked, so clipData must hold at least one item;
        // that item's text picks the single-item branch below.
        val clipItem = clipData.getItemAt(0)
        var text: CharSequence? = clipItem.text
        Logger.debug(TAG, "actionJump info:$text ${clipData.itemCount}")
        // With several items any text is ignored and only URIs are sent.
        if (clipData.itemCount > 1) {
            if (isSend) {
                intent.action = Intent.ACTION_SEND_MULTIPLE
            }
            intent.type = MimeTypes.getMultipleMimeType()
            val uriList = ArrayList<Uri?>()
            // Items whose uri is null are skipped, so the list can be shorter than itemCount; for
            // example, three items with one text-only item give two URIs.
            for (index in 0 until clipData.itemCount) {
                val uri: Uri? = clipData.getItemAt(index).uri
                uri?.let {
                    if (grantPermission) {
                        UriPermissionUtils.grantUriPermission(packageName, it)
                    }
                    uriList.add(uri)
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        } else {
            when {
                text != null -> {
                    //文本分享
                    intent.type = "text/*"
                    // A non-empty mapped text replaces the clip text for both the data and the
                    // extras below.
                    val jumpText = getJumpText(serviceInfo)
                    if (!StringUtils.isEmpty(jumpText)) {
                        if (Intent.ACTION_DIAL == action) {
                            intent.data = Uri.parse("tel:$jumpText")
                        }
                        text = jumpText
                    }
                    if (isSend) {
                        intent.action = Intent.ACTION_SEND
                    }
                    // 指定了 extra 的 key 时使用该 key，否则使用 EXTRA_TEXT
                    if (!StringUtils.isEmpty(extraKey)) {
                        intent.putExtra(extraKey, text.toString())
                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, text.toString())
                    }

                    // Either the action itself or isProcessText equal to "1" adds the PROCESS_TEXT
                    // extra; setting the type here also clears any tel: data set above, because
                    // Intent.setType resets data.
                    if (Intent.ACTION_PROCESS_TEXT == action
                        || isProcessText == "1"
                    ) {
                        intent.putExtra("android.intent.extra.PROCESS_TEXT", text.toString())
                        intent.type = "text/plain"
                    }
                }
                else -> {
                    //文件分享
                    if (isSend) {
                        intent.action = Intent.ACTION_SEND
                    }
                    val uri: Uri? = clipData.getItemAt(0).uri
                    uri?.let {
                        if (grantPermission) {
                            UriPermissionUtils.grantUriPermission(packageName, uri)
                        }
                        val mediaInfo = FileTypeResolver.resolve(uri)
                        mediaInfo?.let {
                            intent.type = MimeTypes.getMimeType(mediaInfo.fileType)
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                }
            }
        }
        return intent
    }

    /**
     * 获取跳转类别，根据具体类别使用不同的方式进行跳转
     * @param info ServiceInfo
     * @return Int 1：包名与 appName 一致，2：deeplink，3：action，0：无
     */
    @JvmStatic
    fun getJumpType(info: ServiceInfo?): Int {

        // A null ServiceInfo leaves all three values empty and gives 0.
        var packageName: String? = ""
        var deeplink: String? = ""
        var action: String? = ""
        info?.let {
            packageName = if (!StringUtils.isEmpty(it.pkgName)) {
                it.pkgName
            } else {
                ""
            }
            deeplink = if (!StringUtils.isEmpty(it.deepLink)) {
                it.deepLink
            } else {
                ""
            }
            action = if (!StringUtils.isEmpty(it.action)) {
                it.action
            } else {
                ""
            }
        }

        // Checks run in priority order, so a matching package wins over a deeplink; for example,
        // an empty pkgName with both deepLink and action set gives 2.
        return when {
            StringUtils.isEmpty(packageName).not()
                    && packageName == OIntentUtils.getTokenBundle().getString("appName") ->
                1
            StringUtils.isEmpty(deeplink).not() -> 2
            StringUtils.isEmpty(action).not() -> 3
            else -> 0
        }
    }

    /**
     * 构建 deeplink Intent.
     * @param serviceInfo 服务舱数据
     * @param clipData clipData 由 jump 方传入的数据
     * @param deepLink deeplink
     * @param packageName packageName
     * @return Intent
     */
    @JvmStatic
    fun createDeepLinkIntent(
        serviceInfo: ServiceInfo,
        clipData: ClipData,
        deepLink: String,
        packageName: String,
        grantPermission: Boolean,
        flagString: String
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        //判断传入的数据，若为响应类型的数据，则使用相应的数据
        val deeplinkFunc: StringBuilder = StringBuilder(deepLink)
        // Empty clipData gives (null, null), which leaves the deeplink exactly as passed in.
        val clipDataTmp = if (clipData.itemCount > 0) {
            Pair(clipData.getItemAt(0).uri, clipData.getItemAt(0).text)
        } else {
            Pair(null, null)
        }

        val uri = clipDataTmp.first
        val text = clipDataTmp.second
        Logger.debug(TAG, "deepLinkJump info:$text ${clipData.itemCount}")

        // 通过判断clipData的第一个对象，区分是text or uri
        if (text != null) {
            // 已发送类型:text
            val jumpText = getJumpText(serviceInfo)
            // The value is URI-encoded and appended, so deepLink must end where a value belongs;
            // for example, a deepLink ending in "q=" with text "a b" becomes "...q=a%20b".
            if (jumpText.isEmpty()) {
                deeplinkFunc.append(Uri.encode(text.toString()))
            } else {
                deeplinkFunc.append(Uri.encode(jumpText))
            }
        } else if (uri != null) {
            //文件分享
            if (grantPermission) {
                UriPermissionUtils.grantUriPermission(packageName, uri)
            }
            // The whole file URI string is encoded, so its ':' and '/' become %3A and %2F inside
            // the deeplink.
            deeplinkFunc.append(Uri.encode(uri.toString()))
        }

        // No type is set, so resolution depends on the data URI and the package.
        intent.data = Uri.parse(deeplinkFunc.toString())
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        applyFlags(flagString, intent)


        return intent
    }

    /**
     * Returns the text stored in OIntentUtils' text map under the key derived from
     * serviceIdentifyValue, or an empty string when the map is empty or holds nothing non-empty
     * for that key; callers here read empty as "keep the clip text".
     */
    @JvmStatic
    fun getJumpText(info: ServiceInfo): String {
        val typeStr: String = info.serviceIdentifyValue ?: ""
        val identifyKey = toIdentifyKey(typeStr)
        val textTypeMap = OIntentUtils.getTextTypeMap()
        if (textTypeMap.isNotEmpty()) {
            // 获取文本内容
            val textContent: String? = textTypeMap[identifyKey]
            if (!StringUtils.isEmpty(textContent)) {
                Logger.debug(TAG, "getJumpTextWithType:$identifyKey $textContent")
                return textContent!!
            }
        }
        return ""
    }

    /**
     * Maps thirteen service labels to fixed key strings for getJumpText, for example "电话号码" to
     * "PHONE". Matching is exact, so null, extra whitespace or any unlisted label gives an empty
     * string.
     */
    @JvmStatic
    fun toIdentifyKey(typeStr: String?): String = typeStr?.let {
        when (typeStr) {
            "地址" -> "ADDRESS"
            "快递单号" -> "EXPRESS_NUM"
            "电话号码" -> "PHONE"
            "网页链接" -> "WEB_URL"
            "邮箱" -> "EMAIL"
            "淘口令" -> "TAOBAOTOKEN"
            "抖口令" -> "TIKTOKTOKEN"
            "小红书口令" -> "XHSTOKEN"
            "火车班次" -> "TRAIN_NUM"
            "航班号" -> "FIGHT_NUM"
            "日程" -> "SCHEDULE"
            "吱口令" -> "ALIPAYTOKEN"
            "换算" -> "UNIT_POWER"
            else -> ""
        }
    } ?: ""

    /**
     * Integer.decode accepts decimal, 0x or # hex, and leading-zero octal; for example,
     * "0x10000000" decodes to 268435456 and is ORed in. An empty string is skipped. Non-numeric
     * text, or a value above Integer.MAX_VALUE such as "0x80000000", throws NumberFormatException,
     * which is logged and leaves the flags unchanged.
     */
    @JvmStatic
    fun applyFlags(
        flagString: String,
        intent: Intent
    ) {
        if (StringUtils.isEmpty(flagString).not()) {
            try {
                val flag = Integer.decode(flagString)
                Logger.debug(TAG, "flagString = $flagString, flag = $flag")
                intent.flags = intent.flags or flag
            } catch (e: NumberFormatException) {
                Logger.warn(TAG, "Integer decode err message= $e")
            }
        }
    }

    /**
     * Opens the system chooser directly instead of returning an Intent. A null context returns
     * silently, and any exception inside, such as one from empty clipData or from startActivity,
     * is logged and not thrown.
     */
    @JvmStatic
    fun shareViaChooser(
        context: Context?, serviceInfo: ServiceInfo, clipData: ClipData, packageName: String,
        action: String, jumpInNewTask: Boolean
    ) {
        if (context == null) return
        runCatching {
            // 直接调起系统分享面板
            val shareIntent = Intent(action)
            // The share intent gets no NEW_TASK; only the chooser below carries it.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "*/*"
            val clipItem = clipData.getItemAt(0)
            val text: CharSequence? = clipItem.text
            Logger.debug(TAG, "actionJump info:$text ${clipData.itemCount}")

            when {
                clipData.itemCount > 1 -> {
                    // With several items the action becomes SEND_MULTIPLE whatever action was
                    // passed, unlike createShareIntent, which rewrites only send actions.
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    shareIntent.type = MimeTypes.getMultipleMimeType()
                    val uriList = ArrayList<Uri?>()
                    for (index in 0 until clipData.itemCount) {
                        val uri: Uri? = clipData.getItemAt(index).uri
                        uri?.let {
                            // The permission grant here is tied to jumpInNewTask rather than to a
                            // separate grant flag.
                            if (jumpInNewTask) {
                                UriPermissionUtils.grantUriPermission(packageName, it)
                            }
                            uriList.add(it)
                        }
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                }
                text != null -> {
                    shareIntent.type = "text/plain"
                    val jumpText = getJumpText(serviceInfo)
                    if (!StringUtils.isEmpty(jumpText)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, jumpText)
                        if (Intent.ACTION_PROCESS_TEXT == action) {
                            shareIntent.putExtra("android.intent.extra.PROCESS_TEXT", jumpText)
                            shareIntent.type = "text/plain"
                        }

                        if (Intent.ACTION_DIAL == action) {
                            // Intent.setData resets the type, so the "text/plain" set above is
                            // cleared for DIAL.
                            shareIntent.data = Uri.parse("tel:$jumpText")
                        }

                    } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
                        if (Intent.ACTION_PROCESS_TEXT == action) {
                            shareIntent.putExtra("android.intent.extra.PROCESS_TEXT", text.toString())
                            shareIntent.type = "text/plain"
                        }

                    }
                }
                else -> {
                    // A single item with neither text nor uri is shared with no payload.
                    val uri: Uri? = clipData.getItemAt(0).uri
                    uri?.let {
                        if (jumpInNewTask) {
                            UriPermissionUtils.grantUriPermission(packageName, it)
                        }
                        val mediaInfo = FileTypeResolver.resolve(it)
                        mediaInfo?.let {
                            shareIntent.type = MimeTypes.getMimeType(mediaInfo.fileType)
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                    }
                }
            }
            val chooserIntent =
                Intent.createChooser(shareIntent, null)
            // Starting an activity from a non-Activity context requires NEW_TASK on the launched
            // intent.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooserIntent)
        }.onFailure {
            Logger.warn(TAG, "shareToSharePanel filed:${it.message}")
        }
    }

    /**
     * Reads the jump target from OIntentUtils' token bundle. When "isHomePage" is "1" it returns
     * the package's launch intent, or null if there is no app context, and that early return skips
     * applyFlags.
     */
    @JvmStatic
    fun createTokenJumpIntent(packageName: String, flagString: String): Intent? {
        OIntentUtils.getTokenBundle().getString("isHomePage")?.let {
            if (it == "1") {
                return App.getAppContext()?.let { context ->
                    OIntentUtils.getLaunchIntent(context, packageName)
                }
            }
        }

        var deepLinkUri: String? = OIntentUtils.getTokenBundle().getString("deeplink")

        val intent = Intent(Intent.ACTION_VIEW)
        // For this one package the action and category are replaced, and both the deeplink and the
        // "pData" extra come from a_2 calls; without an app context the raw deeplink is kept.
        if ("com.eg.android.AlipayGphone" == packageName) {
            intent.action = "alipay.token.discover"
            intent.addCategory("alipay.token.discover")
            App.getAppContext()?.let {
                val processedUri = a_2.a().c(deepLinkUri, it.packageName)
                val pData = a_2.a().b(it, deepLinkUri)
                intent.putExtra("pData", pData)
                deepLinkUri = processedUri
            }
        }
        Logger.warn(TAG, "JumpUtils tokenDeeplinkJump, $packageName, deepLinkUri: " + Uri.parse(deepLinkUri))
        // The deeplink read from the bundle is parsed unchanged for every other package.
        intent.data = Uri.parse(deepLinkUri)
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applyFlags(flagString, intent)
        return intent
    }
}
