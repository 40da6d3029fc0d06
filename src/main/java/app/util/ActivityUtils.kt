/*
 * Launches the privacy policy screen and the user notice screen from any Context, passing one
 * integer extra to each, and turns launch failures into a debug log line so callers never see an
 * exception.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.settings.activity.UserKnownActivity

/**
 * Activity 启动帮助类
 *
 * 提供统一的 Activity 启动方法，用于启动隐私协议和用户须知界面
 */
object ActivityUtils {

    /**
     * 启动隐私协议界面
     *
     * @param context 上下文
     * @param fromSettings 为 true 时 "from" 传 0，否则传 1
     */
    @JvmStatic
    fun startPrivacyActivity(context: Context, fromSettings: Boolean) {
        runCatching {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
            // application context; the assignment also replaces any other flags.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val fromValue = if (fromSettings) 0 else 1
            intent.putExtra("from", fromValue)
            context.startActivity(intent)
        }.onFailure { throwable ->
            Logger.d("ActivityUtils", "Failed to start privacy activity: ${throwable.message}")
        }
    }

    /**
     * 启动用户须知界面
     *
     * @param context 上下文
     * @param showType 显示类型
     */
    @JvmStatic
    fun startUserKnownActivity(context: Context, showType: Int) {
        // Follows the privacy launch pattern: showType is forwarded unchanged as the "showType"
        // extra, and any exception ends in a log line.
        runCatching {
            val intent = Intent(context, UserKnownActivity::class.java).apply {
                putExtra("showType", showType)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }.onFailure { throwable ->
            Logger.d("ActivityUtils", "startUserKnownActivity failed: ${throwable.message}")
        }
    }
}
