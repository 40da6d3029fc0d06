package recommend

import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

/**
 * 推荐条件表
 *
 */
interface RecommendedRuleDao {

    /**
     * 查询总行数
     *
     * @return 总行数
     */
    fun count(): Int

    /**
     * 插入或替换推荐条件
     *
     * @param infos 推荐条件列表
     * @return 插入成功的行ID
     */
    fun insertAll(infos: List<RecommendedRuleInfo>): LongArray?

    /**
     * 查询应用的最近启动的时间戳
     *
     * @param id 入口ID
     * @param appPackage 应用包名
     * @return 启动时间
     */
    fun queryLatestTime(id: Int, appPackage: String): Long

    /**
     * 查询所有的推荐条件
     * @return 所有的推荐条件
     */
    fun getAll(): List<RecommendedRuleInfo>

    /**
     * 查询推荐条件
     * @param id 入口ID
     * @param appPackage 应用包名
     */
    fun queryRule(id: Int, appPackage: String): RecommendedRuleInfo

    /**
     * 更新推荐条件
     * @param info 推荐条件信息
     */
    fun update(info: RecommendedRuleInfo): Int
}
