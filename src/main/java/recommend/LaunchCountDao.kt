package recommend

import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo

/**
 * 启动次数表
 *
 */
interface LaunchCountDao {

    /**
     * 插入启动次数信息
     * @param launchCountInfo 启动次数信息
     */
    fun insert(launchCountInfo: LaunchCountInfo)

    /**
     * 删除给定时间之前的记录
     *
     * @param time 指定时间
     */
    fun deleteBefore(time: Long): Int


    /**
     * 查找应用的最近启动时间戳
     *
     * @param id 入口ID
     * @param appPackage appPackage
     * @return 启动次数信息的时间
     */
    fun queryLastLaunch(id: Int, appPackage: String): Long

    /**
     * 查找应用自指定时间以来的启动次数
     *
     * @param id 入口ID
     * @param appPackage appPackage
     * @param time 起始时间戳
     */
    fun countLaunchesForAppSince(id: Int, appPackage: String, time: Long): Int

    /**
     * 删除给定应用在指定时间之前的启动时间戳
     *
     * @param id 入口ID
     * @param appPackage appPackage
     * @param time 时间戳
     */
    fun deleteAppBefore(id: Int, appPackage: String, time: Long): Int
}
