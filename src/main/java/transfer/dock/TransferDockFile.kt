package transfer.dock

/**
 * type uses the same integer codes as MimeTypeHelper.getFileType.
 */
data class TransferDockFile(
    val type: Int, // 类型
    val mimeType: String = "*/*", // mimeType
    val fileName: String? = null, // 文件名称
    val absolutePath: String? = null, //文件绝对路径
    val linkImgUrl: String? = null, //链接引用图片
)
