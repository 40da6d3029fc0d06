package app.stats

/**
 * 动画项统计
 */
data class AnimStat(
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val duration: Long
)
