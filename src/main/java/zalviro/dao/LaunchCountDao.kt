package zalviro.dao

import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo

/**
 * LaunchCountRepository passes start points in milliseconds, thirty days back from its reference
 * time or the current time.
 */
interface LaunchCountDao {
    
    /**
     * 记录应用启动信息
     */
    fun insertLaunchCountInfo(launchCountInfo: LaunchCountInfo)

    /**
     * 删除给定时间之前的记录
     * @param time 指定时间
     */
    fun deleteBefore(time: Long): Int

    /**
     * 获取最新启动时间
     * @param uid 应用uid
     * @param appPackage 应用包名
     */
    fun getLatestLaunchTime(uid: Int, appPackage: String): Long

    /**
     * 获取指定应用的启动次数
     * @param uid 应用uid
     * @param appPackage 应用包名
     * @param startTimestamp 起始时间戳
     */
    fun countLaunchesForAppSince(uid: Int, appPackage: String, startTimestamp: Long): Int
}
