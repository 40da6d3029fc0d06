/*
 * Wraps the launch-count table with a fixed 30-day window: it inserts records, purges expired ones
 * and counts launches per entry ID and package. Each call fetches the DAO from AppDataBase.get()
 * anew.
 */
package recommend

import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo

object LaunchCountHelper {

    /**
     * 插入入口的启动信息
     */
    fun insertLaunchCount(launchCountInfo: LaunchCountInfo) {
        AppDataBase.get().launchCountDao().insert(launchCountInfo)
    }

    /**
     * 删除一个月前的启动信息
     *
     */
    fun deleteExpiredLaunchCounts(): Int {
        // 30 days is 2,592,000,000 ms, above Int's maximum; the final 1000L widens the product to
        // Long before it overflows.
        val sampleDuration = 30 * 24 * 60 * 60 * 1000L
        return AppDataBase.get().launchCountDao().deleteBefore(System.currentTimeMillis() - sampleDuration)
    }


    /**
     * 删除指定应用确定时间之前的数据
     *
     * @param id 入口ID
     * @param appPackage appPackage
     * @param time 时间
     */
    fun deleteAppLaunchCountsBefore(id: Int, appPackage: String, time: Long): Int {
        val sampleDuration = 30 * 24 * 60 * 60 * 1000L
        // The cutoff is 30 days before time, not time itself, so rows from the month before time
        // are kept.
        val before: Int = AppDataBase.get().launchCountDao().deleteAppBefore(id, appPackage, time - sampleDuration)
        return before
    }

    /**
     * 查找服务集合中的应用给定时间之前的启动次数
     *
     * @param serviceInfoSet 服务集合
     * @param time 给定时间
     */
    fun queryLaunchCounts(serviceInfoSet: Set<Pair<Int, String>>, time: Long): Map<Pair<Int, String>, Int> {
        // 存储结果
        val result: MutableMap<Pair<Int, String>, Int> = mutableMapOf()
        val sampleDuration = 30 * 24 * 60 * 60 * 1000L
        // Counting starts 30 days before time; keys come from a Set so none repeat, and an empty
        // set yields an empty map.
        val before = time - sampleDuration
        serviceInfoSet.forEach {
            val id: Int = it.first
            val appPackage: String = it.second
            // Each map value is the pair's launch count since the window start.
            val launchCount: Int = AppDataBase.get().launchCountDao().countLaunchesForAppSince(id, appPackage, before)
            result[Pair(id, appPackage)] = launchCount
        }
        return result
    }
}
