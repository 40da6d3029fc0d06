/*
 * Looks up the recommended rule for a uid and package through the database singleton's rule DAO,
 * returning null without any query when either argument is null.
 */
package zalviro.dao

import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

object RecommendedRuleStore {
    /**
     * 根据UID和应用包名获取推荐规则信息
     * @param uid 应用的uid
     * @param appPackage 应用的包名
     * @return 推荐规则对象，uid或包名为空时返回null
     */
    fun getRecommendedRule(uid: Int?, appPackage: String?): RecommendedRuleInfo? {
        return if (uid == null || appPackage == null) {
            null
        } else {
            AppDataBase.getInstance().ruleDao.getRule(uid, appPackage)
        }
    }
}
