package zalviro.dao

import com.oplus.zalviro.permanent.repository.database.AppDataBase
import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo

object LaunchCountRepository {
    /**
     * 获取指定应用自给定时间点前30天以来的启动次数
     * @param uid 应用uid
     * @param appPackage 应用包名
     * @param startTimestamp 参考时间戳，向前推30天作为统计起点
     * @return 启动次数，出错时返回0
     */
    @JvmStatic
    fun getLaunchCountSince(uid: Int, appPackage: String, startTimestamp: Long): Int {
        // Any Throwable from the database yields 0, so a failure looks the same as no launches.
        return try {
            // 2592000000L 为30天的毫秒数
            AppDataBase.getInstance().launchCountDao.countLaunchesForAppSince(uid, appPackage, startTimestamp - 2592000000L)
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * 根据包名获取应用最新启动时间
     * @param uid 应用uid
     * @param appPackage 应用包名
     * @return 最新启动时间戳，默认返回0
     */
    @JvmStatic
    fun getLatestLaunchTimeOf(uid: Int, appPackage: String): Long {
        // Failure and a missing launch both yield 0L, so 0 carries no timestamp meaning.
        return try {
            AppDataBase.getInstance().launchCountDao.getLatestLaunchTime(uid, appPackage)
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * 记录应用启动信息
     * @param launchCountInfo 启动次数信息对象
     */
    fun insertLaunchCountInfo(launchCountInfo: LaunchCountInfo) {
        AppDataBase.getInstance().launchCountDao.insertLaunchCountInfo(launchCountInfo)
    }

    /**
     * 删除一个月前的启动信息
     * @return 删除的记录数
     */
    fun deleteExpiredLaunchCounts(): Int {
        // The window is 30 × 86,400,000 ms. Unlike the two methods above, database errors here
        // propagate.
        val before = System.currentTimeMillis() - 2592000000L
        return AppDataBase.getInstance().launchCountDao.deleteBefore(before)
    }
}
