package app.stats

/**
 * 图片项统计
 */
data class ImgStat(
    val name: String,
    val fileSize: Int,
    val mediaType: String,
    val loadTime: Int
)
