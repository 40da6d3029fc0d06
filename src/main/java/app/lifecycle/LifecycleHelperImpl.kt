/*
 * Implements each LifecycleHelper stage by writing one debug line to the portal log, with the
 * package name on attach and create. It keeps no state.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.util2.PortalLog

/** Records each stage of the application's lifecycle in the portal log. */
class LifecycleHelperImpl : LifecycleHelper {
    override fun attach(base: Context) {
        PortalLog.debug(TAG, "attach ${base.packageName}")
    }

    override fun onCreate(app: Application) {
        PortalLog.debug(TAG, "onCreate ${app.packageName}")
    }

    override fun onConfigChanged(app: Application, newConfig: Configuration) {
        // Only uiMode is logged, which is where a switch to or from night mode shows up.
        PortalLog.debug(TAG, "onConfigChanged uiMode=${newConfig.uiMode}")
    }

    override fun onTerminate(app: Application) {
        PortalLog.debug(TAG, "onTerminate")
    }

    private companion object {
        const val TAG = "LifecycleHelper"
    }
}
