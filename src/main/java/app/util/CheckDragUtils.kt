/*
 * Classifies drag and clipboard data and looks up recommended services for it.
 * getFileTypesFromClip turns each clip item into a numeric file type, stores the list in the
 * shared fileTypes list, and maps it to Chinese category labels. getRecommendedServices builds a
 * label set from the scan engine, AI image and intent text results, in that order. It passes the
 * set to RecommendedDataManager for sorted services, then drops apps the system marks as hidden.
 * Both paths read from singletons at call time, so the results reflect whatever those singletons
 * hold when the call is made.
 */
package app.util

import android.content.ClipData
import android.util.Log
import app.filetype.FileTypeResolver
import app.recommend.RecommendedDataManager
import app.util2.AiUtils
import app.util2.OIntentUtils
import app.util2.ScanEngineUtils
import com.oplus.app.OPlusAccessControlManager
import com.oplus.zalviro.data.ServiceInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 检查拖拽数据工具类
 * 负责分析拖拽数据中的文件类型、语义识别结果和推荐服务
 */
object CheckDragUtils {
    /** 推荐类型集合（线程安全） */
    private val recommendedTypes = CopyOnWriteArraySet<String>()
    /** 文件类型列表 */
    private val fileTypes = CopyOnWriteArrayList<Int>()

    /** 向集合中添加元素（若不存在） */
    private fun addIfAbsent(set: MutableSet<String>?, type: String?) {
        // A null set or type is a no-op. The contains check keeps each label to one entry, and in
        // a LinkedHashSet the first insertion fixes the label's position.
        if (set != null && type != null && !set.contains(type)) {
            set.add(type)
        }
    }

    /**
     * 添加AI识别的类型
     */
    private fun addAiTypes(set: MutableSet<String>) {
        // Only image type 0 yields a label (product image); any other AI image type adds nothing.
        if (AiUtils.instance.imageTypes.contains(0)) {
            addIfAbsent(set, "商品图片")
        }
        Logger.debug(TAG, "getAiData: recommendedType = $set")
    }

    /**
     * 添加Intent语义识别的类型
     */
    private fun addIntentTypes(set: MutableSet<String>) {
        // Only the keys of textTypeMap are read. Unknown keys add nothing, and all unit and
        // currency keys collapse into one conversion label, so UNIT_LENGTH plus CURRENCY_RATE
        // gives a single entry.
        val intentTypes = OIntentUtils.instance.textTypeMap.keys
        for (type in intentTypes) {
            when (type) {
                "TIKTOKTOKEN" -> addIfAbsent(set, "抖口令")
                "TAOBAOTOKEN" -> addIfAbsent(set, "淘口令")
                "ALIPAYTOKEN" -> addIfAbsent(set, "吱口令")
                "XHSTOKEN" -> addIfAbsent(set, "小红书口令")
                "EXPRESS_NUM" -> addIfAbsent(set, "快递单号")
                "TRAIN_NUM" -> addIfAbsent(set, "火车班次")
                "FIGHT_NUM" -> addIfAbsent(set, "航班号")
                "SCHEDULE" -> addIfAbsent(set, "日程")
                "ADDRESS" -> addIfAbsent(set, "地址")
                "PHONE" -> addIfAbsent(set, "电话号码")
                "EMAIL" -> addIfAbsent(set, "邮箱")
                "UNIT_AREA",
                "UNIT_LENGTH",
                "UNIT_PRESSURE",
                "UNIT_SPEED",
                "UNIT_TEMPERATURE",
                "UNIT_WEIGHT",
                "UNIT_VOLUME",
                "UNIT_POWER",
                "CURRENCY_RATE" -> addIfAbsent(set, "换算")
                "WEB_URL" -> addIfAbsent(set, "网页链接")
                else -> {}
            }
        }
        Logger.debug(TAG, "getOIntentData: recommendedType = $set")
    }

    /**
     * 添加扫描引擎识别的类型
     */
    private fun addScanTypes(set: MutableSet<String>) {
        // Codes 2 and 4 each get their own QR label, and every other code falls into the "other QR
        // code" label. So unlike the AI and intent sources, an unrecognised scan code still
        // produces a label.
        val codeTypes = ScanEngineUtils.instance.codeTypes
        for (type in codeTypes) {
            when (type) {
                2 -> addIfAbsent(set, "微信二维码")
                4 -> addIfAbsent(set, "支付宝二维码")
                else -> addIfAbsent(set, "其他二维码")
            }
        }
        Logger.debug(TAG, "getScanEngineData: recommendedType = $set")
    }

    /**
     * 获取推荐的服务列表，并过滤掉被隐藏的应用
     * @return 服务信息列表
     */
    fun getRecommendedServices(): List<ServiceInfo> {
        val services: MutableList<ServiceInfo> = ArrayList()
        // The label set is rebuilt from current singleton state on every call, so nothing is
        // cached between calls.
        val sorted = RecommendedDataManager.getSortedServices(buildRecommendedTypes())
        Logger.info(TAG, "getServiceDataByRecommend: " + sorted.size)
        if (sorted.isNotEmpty()) {
            services.addAll(sorted)
        }
        // Asks the system for apps hidden for the current user, as a map keyed by package name.
        val hiddenPackages = OPlusAccessControlManager.getInstance()
            .getAccessControlAppsInfo("type_hide", OPlusAccessControlManager.USER_CURRENT)
        // A null or empty map skips filtering, and the sorted list is returned as is.
        if (!hiddenPackages.isNullOrEmpty()) {
            val result: MutableList<ServiceInfo> = ArrayList()
            for (service in services) {
                // Null entries and services whose pkgName is a key of the hidden map are both
                // dropped, but only when filtering runs.
                if (service != null && !hiddenPackages.containsKey(service.pkgName)) {
                    result.add(service)
                }
            }
            services.clear()
            services.addAll(result)
            Log.d(TAG, "hiddenPackages.size= " + hiddenPackages.size)
        }
        return services
    }

    /**
     * 构建推荐类型集合
     * @return 推荐类型集合
     */
    private fun buildRecommendedTypes(): Set<String> {
        // Insertion order decides label order: scan labels first, then AI labels, then intent
        // labels.
        val types = LinkedHashSet<String>()
        addScanTypes(types) //二维码
        addAiTypes(types) //图片
        addIntentTypes(types) //文字

        Logger.debug(TAG, "recommendedType = $types")
        return types
    }

    /**
     * 获取文件类型列表
     * @param clipData 剪贴板数据
     * @return 文件类型集合
     */
    fun getFileTypesFromClip(clipData: ClipData?): Set<String> {
        // fileTypeList and isUris are parallel lists, and index i in each refers to clip item i.
        val fileTypeList = mutableListOf<Int>()
        val isUris = mutableListOf<Boolean>()
        if (clipData != null) {
            Logger.debug(TAG, "getFileTypeList: start: " + clipData.itemCount)
            // At most 99 items are classified, so a clip with 150 items yields types for the first
            // 99 only.
            for (i in 0 until clipData.itemCount.coerceAtMost(99)) {
                val item = clipData.getItemAt(i)
                // An item with non-empty text counts as text content. Otherwise the URI is
                // resolved using the description's MIME type at the same index, or "" when the
                // description has fewer MIME types than items.
                if (item.text?.toString().isNullOrEmpty()) {
                    val desc = clipData.description
                    val mimeType = if (desc != null && i < desc.mimeTypeCount) desc.getMimeType(i) else ""
                    Logger.debug(TAG, "getFileTypeList: mimeType: $mimeType")
                    fileTypeList.add(FileTypeResolver.getFileType(item.uri, mimeType))
                    isUris.add(true)
                } else {
                    fileTypeList.add(512) // 文本内容
                    isUris.add(false)
                }
            }
        }
        // The shared list is replaced on every call, so a null clip leaves it empty and the method
        // returns an empty set.
        fileTypes.clear()
        fileTypes.addAll(fileTypeList)
        return mapFileTypes(isUris, fileTypeList)
    }


    /** 映射文件类型 */
    private fun mapFileTypes(isUris: MutableList<Boolean>, fileTypeList: MutableList<Int>): Set<String> {
        // This local set shadows the fileTypes field, and only the local set is returned.
        val fileTypes = linkedSetOf<String>()
        val numCount = fileTypeList.size
        for (i in 0 until numCount) {
            when (fileTypeList[i]) {
                4 -> addIfAbsent(fileTypes, "图片")
                8 -> addIfAbsent(fileTypes, "音频")
                16 -> addIfAbsent(fileTypes, "视频")
                64 -> addIfAbsent(fileTypes, "安装包")
                512 -> {
                    // Type 512 is labelled by source: from a URI it becomes document, from a text
                    // item it becomes text.
                    if (isUris[i]) {
                        Logger.debug(TAG, "getFileTypeList: Processing text file, adding TYPE_DOC")
                        addIfAbsent(fileTypes, "文档")
                    } else {
                        Logger.debug(TAG, "getFileTypeList: Processing text content, adding TYPE_TEXT")
                        addIfAbsent(fileTypes, "文本")
                    }
                }
                // These three values all map to the archive label, and any value not listed falls
                // to the document label.
                536870912, 1073741824, 1342177280 -> addIfAbsent(fileTypes, "压缩包")
                else -> addIfAbsent(fileTypes, "文档")
            }
        }
        Logger.debug(TAG, "getFileTypeList: fileTypes = $fileTypes")
        return fileTypes
    }

    /** 获取推荐类型集合 */
    fun getRecommendedTypes(): CopyOnWriteArraySet<String> = recommendedTypes
    /** 获取文件类型集合 */
    fun getFileTypes(): CopyOnWriteArrayList<Int> = fileTypes

    private const val TAG = "CheckDragUtils"
}
