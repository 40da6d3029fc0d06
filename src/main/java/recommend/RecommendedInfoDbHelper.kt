/*
 * Reads and updates recommended rules in the database; a lookup with either key null returns null
 * without a query.
 */
package recommend

import app.util.Logger
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

object RecommendedInfoDbHelper {

    /**
     * 查询推荐条件
     * @param id agent ID
     * @param appPackage 应用包名
     */
    fun queryRecommendedRule(id: Int?, appPackage: String?): RecommendedRuleInfo? {
        if (id == null || appPackage == null) {
            return null
        }
        return AppDataBase.get().recommendedRuleDao().queryRule(id, appPackage)
    }


    /**
     * 更新推荐条件
     *
     * @param info 信息
     */
    fun updateRecommendedRuleInfo(info: RecommendedRuleInfo): Boolean {
        Logger.log("RecommendedInfoDbHelper", "updateRecommendedRuleInfoIntoDb() label= ${info.label}")
        val updateResult: Int = AppDataBase.get().recommendedRuleDao().update(info)
        // Succeeds only when exactly one row was updated; zero or several rows give false.
        return updateResult == 1
    }
}
