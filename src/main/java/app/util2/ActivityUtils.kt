/*
 * Opens the privacy policy and user-known screens from any Context. Each method builds an explicit
 * Intent with FLAG_ACTIVITY_NEW_TASK and one extra, starts it, and logs the message instead of
 * throwing if that fails.
 */
package app.util2

import android.content.Context
import android.content.Intent
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.settings.activity.UserKnownActivity

object ActivityUtils {

    /**
     * Launch data privacy
     */
    @JvmStatic
    fun startPrivacyActivity(context: Context, isDeviceOne: Boolean) {
        // runCatching catches any exception from building or starting the Intent, such as an
        // activity that cannot be resolved.
        runCatching {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            // Without NEW_TASK, starting an activity from a non-Activity context such as the
            // application context throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The from extra is 0 when isDeviceOne is true and 1 otherwise.
            intent.putExtra("from", if (isDeviceOne) 0 else 1)
            context.startActivity(intent)
        }.getOrElse { e ->
            PortalLog.error("ActivityUtils", "Failed to start privacy activity: ${e.message}")

        }
    }

    /**
     * Jump to known interface
     */
    @JvmStatic
    fun startUserKnownActivity(context: Context, showType: Int) {
        runCatching {
            val intent = Intent(context, UserKnownActivity::class.java)
            intent.putExtra("showType", showType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.getOrElse { e ->
            PortalLog.error("ActivityUtils", "startUserKnownActivity failed: ${e.message}")
        }
    }
}
