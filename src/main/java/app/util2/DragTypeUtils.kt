/*
 * Turns drag-and-drop content into sets of display labels. collectRecommendedTypes reads
 * recognition results held by AiUtils and OIntentUtils and maps them to labels. getFileTypes
 * classifies up to 99 ClipData items as either text or a numeric file type, stores those numbers
 * in fileTypeCache, and then resolveFileTypes maps them to labels. Every label passes through
 * addIfAbsent or Set.add, so each label appears at most once per result, in the order it was first
 * added.
 */
package app.util2

import ai.detection.AiUtils
import ai.detection.OIntentUtils
import android.content.ClipData
import transfer.dock.TransferDockUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min

object DragTypeUtils {

    private const val TAG = "CheckDragUtils"

    /**
     * A copy-on-write set, so readers that iterate it get a snapshot while a writer swaps in a new
     * backing array.
     */
    val recommendedTypes = CopyOnWriteArraySet<String>()

    /**
     * Holds one numeric type per ClipData item from the most recent getFileTypes call, in clip
     * order. It is cleared and then refilled in two separate steps, not swapped in one.
     */
    val fileTypeCache = CopyOnWriteArrayList<Int>()

    /**
     * Does nothing when the set or the item is null. Otherwise it has the same effect as add,
     * because a set ignores duplicates.
     */
    private fun MutableSet<String>?.addIfAbsent(item: String?) {
        if (this == null || item == null) return
        if (!this.contains(item)) {
            this.add(item)
        }
    }


    /**
     * Fills the set in a fixed order: scan-engine labels, then the AI label, then text-intent
     * labels. mutableSetOf keeps insertion order, so codes [4] plus key "EMAIL" give ["支付宝二维码",
     * "邮箱"].
     */
    fun collectRecommendedTypes(): Set<String> {
        val recommendedType = mutableSetOf<String>()
        recommendedType.addScanEngineTypes()
        recommendedType.addAiTypes()
        recommendedType.addOIntentTypes()
        PortalLog.debug(
            TAG, "recommendedType = $recommendedType"
        )

        return recommendedType
    }

    private fun MutableSet<String>.addAiTypes() {
        // Adds one label only when the image type list contains the code 0. Any other codes in
        // that list add nothing.
        if (AiUtils.imageTypeList.contains(0)) {
            add("商品图片")
        }
        PortalLog.debug(TAG, "getAiData: recommendedType = $this")
    }

    private fun MutableSet<String>.addOIntentTypes() {
        // Only the keys of the map are read, never its values. Keys with no branch below fall into
        // the empty else branch and add no label.
        for (key in OIntentUtils.textTypeMap.keys) {

            when (key) {
                "WEB_URL" -> {
                    addIfAbsent("网页链接")
                }

                "ALIPAYTOKEN" -> {
                    addIfAbsent("吱口令")
                }

                "TAOBAOTOKEN" -> {
                    addIfAbsent("淘口令")
                }

                "TIKTOKTOKEN" -> {
                    addIfAbsent("抖口令")
                }

                "QUARKTOKEN" -> {
                    addIfAbsent("网盘链接")
                }

                "XHSTOKEN" -> {
                    addIfAbsent("小红书口令")
                }

                "EMAIL" -> {
                    addIfAbsent("邮箱")
                }

                "PHONE" -> {
                    addIfAbsent("电话号码")
                }

                "FIGHT_NUM" -> {
                    addIfAbsent("航班号")
                }

                "TRAIN_NUM" -> {
                    addIfAbsent("火车班次")
                }

                "ADDRESS" -> {
                    addIfAbsent("地址")
                }

                "EXPRESS_NUM" -> {
                    addIfAbsent("快递单号")
                }

                "UNIT_AREA", "UNIT_POWER", "UNIT_SPEED", "CURRENCY_RATE", "UNIT_PRESSURE", "UNIT_TEMPERATURE",
                "UNIT_LENGTH", "UNIT_VOLUME", "UNIT_WEIGHT" -> {
                    addIfAbsent("换算")
                }

                "SCHEDULE" -> {
                    addIfAbsent("日程")
                }

                else -> {}
            }
        }
        PortalLog.debug(TAG, "getOIntentData: recommendedType = $this")
    }

    private fun MutableSet<String>.addScanEngineTypes() {
        // Codes 2 and 4 each have their own label, and every other code falls back to one shared
        // label. For example, [2, 7, 9] yields two labels, "微信二维码" and "其他二维码".
        for (codeType in AiUtils.codeTypeList) {
            when (codeType) {
                2 -> {
                    addIfAbsent("微信二维码")
                }

                4 -> {
                    addIfAbsent("支付宝二维码")
                }

                else -> {
                    addIfAbsent("其他二维码")
                }
            }
        }
        PortalLog.debug(TAG, "getScanEngineData: recommendedType = $this")
    }

    fun getFileTypes(clipData: ClipData?): Set<String> {
        val fileTypeList = ArrayList<Int>()
        val isFileList = ArrayList<Boolean>()
        // A null clipData skips the loop entirely. The cache is then emptied and the result is an
        // empty set.
        if (clipData != null) {
            PortalLog.debug(TAG, "getFileTypeList: start: ${clipData.itemCount}")
            // Only the first 99 items are classified. Any further items affect neither the cache
            // nor the labels.
            val maxCount = min(clipData.itemCount, 99)
            for (i in 0 until maxCount) {
                val item = clipData.getItemAt(i)
                val textContent = item.text?.toString()
                // Any item with non-empty text counts as text, even if it also carries a URI. Only
                // items with null or empty text go to the URI branch.
                val isTextOnly = !textContent.isNullOrEmpty()

                if (isTextOnly) {

                    // plain text content
                    val type = 512
                    fileTypeList.add(type)
                    // isFileList stays index-aligned with fileTypeList, which lets
                    // resolveFileTypes tell a text item from a file that also resolves to 512.
                    isFileList.add(false)
                } else {
                    val description = clipData.description
                    // The MIME type is looked up by the item's index. When the description has
                    // fewer MIME types than items, later items get an empty string.
                    val mimeType: String = if (description != null && i < description.mimeTypeCount) {
                        description.getMimeType(i)
                    } else {
                        ""
                    }
                    PortalLog.debug(TAG, "getFileTypeList: mimeType: $mimeType")
                    val type = TransferDockUtil.getFileTypeByUriWithDescription(item.uri, mimeType)
                    fileTypeList.add(type)
                    isFileList.add(true)
                }
            }
        }
        fileTypeCache.apply {
            clear()
            addAll(fileTypeList)
        }

        return resolveFileTypes(isFileList, fileTypeList)
    }

    private fun resolveFileTypes(
        isFileList: List<Boolean>,
        fileTypeList: List<Int>
    ): Set<String> {
        // foldIndexed supplies the index that pairs each type with its isFileList entry. Each
        // branch only adds to the accumulator, which is returned unchanged as the next fold value.
        val fileTypes =
            fileTypeList.foldIndexed(mutableSetOf<String>()) { index: Int, acc: MutableSet<String>, fileType: Int ->
                when (fileType) {
                    4 -> {
                        acc.addIfAbsent("图片")
                    }

                    8 -> {
                        acc.addIfAbsent("音频")
                    }

                    16 -> {
                        acc.addIfAbsent("视频")
                    }

                    64 -> {
                        acc.addIfAbsent("安装包")
                    }

                    // These three codes all map to the same archive label.
                    536870912, 1073741824, 1342177280 -> {
                        acc.addIfAbsent("压缩包")
                    }

                    512 -> {
                        // Code 512 is the one case that depends on where the value came from. A
                        // URI item that resolves to 512 gets "文档", while a text item gets "文本".
                        val isFile = isFileList[index]
                        if (isFile) {
                            PortalLog.debug(
                                TAG,
                                "getFileTypeList: Processing text file, adding TYPE_DOC"
                            )
                            acc.addIfAbsent("文档")
                        } else {
                            PortalLog.debug(
                                TAG,
                                "getFileTypeList: Processing text content, adding TYPE_TEXT"
                            )
                            acc.addIfAbsent("文本")
                        }
                    }

                    else -> {
                        // Any code not listed above, including unknown ones, is labelled "文档".
                        acc.addIfAbsent("文档")
                    }
                }
                acc
            }
        PortalLog.debug(TAG, "getFileTypeList: fileTypes = $fileTypes")

        return fileTypes
    }
}
