/*
 * Mutable per-id counters, all starting at zero or empty, created on demand and cached by
 * StatsRegistry.getCounters.
 */
package app.stats

class StatCounters {
    var errorCount: Int = 0
    var cacheHits: Int = 0
    var frameSkips: Int = 0
    var memCacheHits: Int = 0
    var reqTime: Long = 0
    var dropFrames: Int = 0
    var totalReqTime: Long = 0
    var imgLabel: String = ""
    var imgUrl: String = ""
    var retryCount: Int = 0
}
