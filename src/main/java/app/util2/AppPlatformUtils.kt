package app.util2

import android.app.ActivityOptions
import android.app.OplusActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.UserHandle
import android.view.Display
import com.oplus.compat.app.ActivityManagerNative
import com.oplus.wrapper.app.IActivityManager
import com.oplus.wrapper.os.ServiceManager
import r5.UserHandleUtils

/**
 * Platform helpers for the system configuration, the current user and starting activities as a user.
 */
object AppPlatformUtils {
    private const val TAG = "AppPlatformUtils"
    /**
     * -1 means not yet read. The value is cached after the first successful read.
     */
    private var currentUserId = -1
    val activityManager: OplusActivityManager by lazy { OplusActivityManager() }

    /**
     * Get Configuration.
     * @return Configuration type, could be null
     */
    @JvmStatic
    fun getConfiguration2(): Configuration? {
        return runCatching {
            // This inner return leaves the function directly. Any exception, including a null
            // service, falls to getOrElse and yields null.
            return if (VersionUtils.isAndroid14OrLater) {
                val service = ServiceManager.getService("activity")
                IActivityManager.Stub.asInterface(service).configuration
            } else {
                ActivityManagerNative.getConfiguration()
            }
        }.getOrElse {
            PortalLog.debug(TAG, it.message.toString())
            null
        }
    }

    /**
     * Get current user ID, could be refreshed.
     */
    @JvmStatic
    fun getCurrentUser2(updatingNow: Boolean = false): Int {
        // The id is read again when not yet cached or when updatingNow is set. A failed read keeps
        // the previous value.
        if (currentUserId == -1 || updatingNow) {
            runCatching {
                currentUserId = activityManager.currentUser
            }.onFailure {
                PortalLog.debug(TAG, it.message.toString())
            }
        }
        PortalLog.debug(TAG, "getCurrentUser $currentUserId")
        // If no read has ever succeeded, user 0 is returned instead of -1.
        return if (currentUserId == -1) 0 else currentUserId
    }

    /**
     * Start activity off the main thread, as the current user or as user 999 when [usePrivate] is set.
     * @param intent intent to start activity
     * @param usePrivate force to use main or private space
     */
    @JvmStatic
    fun startActivity(intent: Intent, usePrivate: Boolean = false) {
        // runOffMainThread moves the launch to the background pool when called on the main thread.
        // Otherwise it runs on the calling thread.
        runOffMainThread {
            runCatching {
                val id = if (usePrivate) 999 else getCurrentUser2()

                val userHandle = UserHandleUtils.getUserHandle(id)
                val options = ActivityOptions.makeBasic()
                    .setLaunchDisplayId(Display.DEFAULT_DISPLAY)
                // A null bundle or user handle throws here and is logged below, so no start is
                // attempted.
                startActivityAsUser2(intent, options.toBundle()!!, userHandle!!)
            }.onFailure {
                PortalLog.error(TAG, "startActivity: ${it.message}")
            }
        }
    }

    /**
     * Start activity as the given user through OplusActivityManager.
     * @param intent intent to start
     * @param optionBundle bundle typed starting options
     * @param userHandle user ID
     */
    @JvmStatic
    fun startActivityAsUser2(intent: Intent, optionBundle: Bundle, userHandle: UserHandle) {
        PortalLog.debug(TAG, "startActivityAsUser")
        // Failures are logged at debug level and not rethrown, so the onFailure in startActivity
        // does not see them.
        kotlin.runCatching {
            activityManager.startActivityAsUser(intent, optionBundle, userHandle)
        }.onFailure {
            PortalLog.debug(TAG, it.message.toString())
        }
    }
}
