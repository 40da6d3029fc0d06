package zalviro.dao

import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

/**
 * getRule may return null, and RecommendedRuleStore passes that null straight through to its
 * callers.
 */
interface RecommendedRuleDao {

    /**
     * 获取所有推荐规则信息
     * @return 推荐规则信息列表
     */
    fun getAllRules(): List<RecommendedRuleInfo>

    /**
     * 根据uid和应用包名查询规则信息
     * @param uid 应用的uid
     * @param appPackage 应用的包名
     * @return 规则信息对象
     */
    fun getRule(uid: Int, appPackage: String): RecommendedRuleInfo?

    /**
     * 获取推荐规则总数
     * @return 推荐规则总数
     */
    fun deleteAll(): Int

    /**
     * 批量插入规则数据
     * @param ruleList 待插入的规则列表
     */
    fun insertAllRules(ruleList: List<RecommendedRuleInfo>): LongArray
}
