/*
 * Mutable per-path summary holding image and animation stat lists, created on first request and
 * cached by StatsRegistry.getSummary.
 */
package app.stats

/**
 * 汇总统计
 */
class StatSummary {
    var infoText: String = ""
    var totalCount: Int = 0
    var loadedCount: Int = 0
    var cacheCount: Int = 0
    var errorCount: Int = 0
    var pageTotal: Int = 0
    var page: Int = 0
    var imgList: ArrayList<ImgStat> = arrayListOf()
    var animCount: Int = 0
    val animList: ArrayList<AnimStat> = arrayListOf()
}
