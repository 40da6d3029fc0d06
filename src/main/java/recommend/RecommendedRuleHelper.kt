/*
 * Offers rule lookup and saving through RecommendedInfoDbHelper, and latest launch times straight
 * from the rule DAO.
 */
package recommend

import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

object RecommendedRuleHelper {

    /**
     * 获取推荐条件
     *
     * @param id agent ID
     * @param appPackage 服务包名
     */
    fun getRecommendedRule(id: Int, appPackage: String): RecommendedRuleInfo? {
        return RecommendedInfoDbHelper.queryRecommendedRule(id, appPackage)
    }

    /**
     * 从数据库中获取上一次启动时间
     *
     * @param serviceInfoSet 服务集合
     * @return 每个服务的上一次启动时间，查询失败时为0
     */
    fun getLaunchTimes(serviceInfoSet: Set<Pair<Int, String>>): Map<Pair<Int, String>, Long> {
        val result = mutableMapOf<Pair<Int, String>, Long>()
        // Every pair in the set gets an entry; a failure for one pair records 0 and the loop moves
        // on to the next.
        serviceInfoSet.forEach {
            val id: Int = it.first
            val appPackage: String = it.second
            try {
                val lastLaunch: Long = AppDataBase.get().recommendedRuleDao().queryLatestTime(id, appPackage)
                result[Pair(id, appPackage)] = lastLaunch
            } catch (t: Throwable) {
                result[Pair(id, appPackage)] = 0L
            }
        }
        return result
    }

    /**
     * 保存推荐条件
     */
    fun saveRecommendedRule(info: RecommendedRuleInfo): Boolean {
        // Returns true only when the update touched exactly one row.
        return RecommendedInfoDbHelper.updateRecommendedRuleInfo(info)
    }
}
