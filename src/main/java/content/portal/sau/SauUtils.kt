/*
 * Throttles and runs app-update checks. checkForUpdate goes ahead only when isCheckDue allows it,
 * then builds an UpdateClient on a background thread, keeps it behind a soft reference and starts
 * the check. The single shared listener writes the check time to shared preferences when a result
 * arrives, and that time controls the next isCheckDue call. release drops both the listener and
 * the client reference.
 */
package content.portal.sau

import android.content.Context
import app.device.DeviceInfo
import app.device.NetworkUtil
import app.util2.PortalLog
import app.util2.ThreadUtil
import com.oplus.zalviro.service.ZalviRoService
import updater.UpdateCheckCallback
import updater.UpdateClient
import java.lang.ref.SoftReference

object SauUtils {
    /**
     * Held softly, so get() can return null under memory pressure even before release clears it.
     */
    private var instanceRef: SoftReference<UpdateClient?>? = null
    private var listener: UpdateCheckListener? = null

    /**
     * Builds a new client on each call rather than reusing instanceRef, and returns null when the
     * client reports no support.
     */
    fun getInstance(
        context: Context,
    ): UpdateClient? {
        return buildClient(context)
    }

    fun getInstanceRef(): SoftReference<UpdateClient?>? {
        return instanceRef
    }

    fun setInstanceRef(reference: SoftReference<UpdateClient?>?) {
        instanceRef = reference
    }

    fun checkForUpdate(context: Context) {
        if (!isCheckDue(context)) {
            PortalLog.debug("SauUtils", "checkNewVersion not need check")
            return
        }
        PortalLog.debug("SauUtils", "checkNewVersion")
        ThreadUtil.runInBackground {
            // Replaces any earlier reference; if no supported client was built, get() yields null
            // and checkUpdate is skipped.
            instanceRef = SoftReference<UpdateClient?>(getInstance(context))
            instanceRef?.get()?.checkUpdate()
        }
    }

    private fun buildClient(
        context: Context,
    ): UpdateClient? {
        // Created once and reused across builds, so it keeps the first context passed in until
        // release runs.
        if (listener == null) {
            listener = UpdateCheckListener(context)
        }
        val buildSingle: UpdateClient = UpdateClient
            .Builder(context).setMode(1).setCallback(listener).build()
        if (!buildSingle.isSupported()) {
            return null
        }
        return buildSingle
    }

    fun getLastRecordTime(context: Context): Long {
        val sp = context.getSharedPreferences("content_portal_sau_config", Context.MODE_PRIVATE)
        // Defaults to 0 when nothing is recorded, so the first check is due as soon as the network
        // is up.
        return sp.getLong("last_record_time", 0L)
    }

    // Only check when the network is available and at most once every 5 minutes
    fun isCheckDue(context: Context): Boolean {
        val networkAvailabled = NetworkUtil.isNetworkAvailable()
        // The comparison is strict: with a last record at T, a call at T+300000 ms is not due, but
        // one at T+300001 ms is.
        return networkAvailabled && System.currentTimeMillis() - (getLastRecordTime(context)) > 300_000L
    }

    fun release() {
        // After this, the next buildClient creates a fresh listener bound to the new context.
        listener = null
        instanceRef?.clear()
        instanceRef = null
    }

    fun saveLastRecordTime(context: Context) {
        val sp = context.getSharedPreferences("content_portal_sau_config", Context.MODE_PRIVATE)
        sp.edit().putLong("last_record_time", System.currentTimeMillis()).apply()
    }

    private class UpdateCheckListener(var context: Context?) :
        UpdateCheckCallback() {
        override fun onCheckResult(result: Int, updateVersion: Int, popResult: Boolean) {
            super.onCheckResult(result, updateVersion, popResult)
            val currentVersion = DeviceInfo.getAppVersionCode()
            PortalLog.debug(
                "SauUtils",
                "onCheckResultBack $context result:$result popResult:$popResult" +
                        "updateVersion:$currentVersion -> $updateVersion"
            )
            context?.let {
                val ctx = it
                // The time is saved on every result, whatever its value, so even a failed check
                // holds off the next one for five minutes.
                saveLastRecordTime(ctx)
                // Only a result of 1, with a newer version than the installed one and popResult
                // true, releases the context on the main thread, and only if it is the service
                // class.
                if (result == 1 && updateVersion > DeviceInfo.getAppVersionCode() && popResult) {
                    ThreadUtil.postToMainThread {
                        (ctx as? ZalviRoService)?.release()
                    }
                }
            }
        }
    }

}
