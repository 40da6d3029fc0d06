/*
 * Wraps platform activity-manager calls: reads the current system Configuration, resolves and
 * caches the current user id, and starts activities as a chosen user on display 0.
 * startActivityAsUserSafely picks the user, builds launch options, moves off the main thread
 * through ThreadUtil.runOffMain and hands off to startActivityAsUser2. Each step logs its errors
 * instead of throwing them.
 */
package app.util

import android.app.ActivityOptions
import android.app.OplusActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.UserHandle
import app.user.UserHandleUtils
import com.oplus.compat.app.ActivityManagerNative
import com.oplus.wrapper.app.IActivityManager
import com.oplus.wrapper.os.ServiceManager

@Suppress("AcronymName")
object AppPlatformUtils {
    private val activityManager: OplusActivityManager by lazy {
        OplusActivityManager()
    }

    /**
     * A value of -1 means not yet resolved; it is replaced only by a successful lookup in
     * getCurrentUser2.
     */
    private var currentUserId = -1

    // Default 0 (Display.DEFAULT_DISPLAY)
    private const val LAUNCH_DISPLAY_ID = 0

    /**
     * 获取当前系统配置
     */
    @JvmStatic
    fun getCurrentConfiguration(): Configuration? {
        return try {
            if (OsVersionUtils.isAtLeastAndroid14()) {
                // On Android 14 and later the Configuration comes from the "activity" service
                // binder; any Throwable on either path is logged and turned into null.
                return IActivityManager.Stub.asInterface(ServiceManager.getService("activity")).configuration
            }
            ActivityManagerNative.a()
        } catch (e: Throwable) {
            Logger.verbose("AppPlatformUtils", "${e.message}")
            null
        }
    }

    /**
     * 获取当前用户 ID，如果获取失败则返回 0
     *
     * @param refresh 是否强制刷新
     */
    @JvmStatic
    fun getCurrentUser2(refresh: Boolean = false): Int {
        // A failed lookup keeps -1, so the next call tries again; callers still receive a usable
        // id, for example -1 is returned as 0 while a resolved 10 comes back as 10.
        if (currentUserId == -1 || refresh) {
            runCatching {
                currentUserId = activityManager.currentUser
            }.onFailure {
                Logger.verbose("AppPlatformUtils", "${it.message}")
            }
        }
        Logger.verbose("AppPlatformUtils", "getCurrentUser $currentUserId")
        return if (currentUserId == -1) 0 else currentUserId
    }

    /**
     * 启动Activity
     *
     * @param intent 要启动的Intent
     * @param isPrivate 为 true 时以用户 999 启动，否则以当前用户启动
     */
    @JvmStatic
    fun startActivityAsUserSafely(intent: Intent, isPrivate: Boolean = false) {
        ThreadUtil.runOffMain {
            runCatching {
                // If makeBasic().toBundle() or getUserHandle returns null, the !! assertion
                // throws; the exception is caught below and only logged, so the launch is silently
                // dropped.
                val userId = if (isPrivate) 999 else getCurrentUser2()
                val optionBundle = ActivityOptions.makeBasic()
                    .setLaunchDisplayId(LAUNCH_DISPLAY_ID)
                    .toBundle()
                startActivityAsUser2(intent, optionBundle!!, UserHandleUtils.getUserHandle(userId)!!)
            }.onFailure {
                Logger.d("AppPlatformUtils", "startActivity: ${it.message}")
            }
        }
    }

    /**
     * 以指定用户身份启动Activity
     *
     * @param intent          要启动的Intent
     * @param optionBundle    Activity选项
     * @param userHandle      用户
     */
    @JvmStatic
    fun startActivityAsUser2(
        intent: Intent,
        optionBundle: Bundle,
        userHandle: UserHandle
    ) {
        Logger.verbose("AppPlatformUtils", "startActivityAsUser")
        runCatching {
            // Failures inside the platform call are logged here and never reach
            // startActivityAsUserSafely.
            activityManager.startActivityAsUser(intent, optionBundle, userHandle)
        }.onFailure {
            Logger.verbose("AppPlatformUtils", "${it.message}")
        }
    }
}
