package zalviro.dao

import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

object RecommendedRuleService {
    /**
     * 根据UID和应用包名获取推荐规则信息
     * @param uid 应用的uid
     * @param appPackage 应用的包名
     * @return 推荐规则对象
     */
    fun getRecommendedRule(uid: Int, appPackage: String): RecommendedRuleInfo? {
        // The arguments are non-null, so the store's null-argument shortcut never applies here.
        return RecommendedRuleStore.getRecommendedRule(uid, appPackage)
    }
}
