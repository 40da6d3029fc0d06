package app.tracking

import android.content.Context
import app.util2.PortalLog
import com.oplus.zalviro.data.ServiceInfo
import track.TrackData

/**
 * Statistics of the drag portal: where drags come from, which panels were shown, which service
 * the user dropped on, the main switch and the chosen services. Each call becomes one event that
 * EventReporter hands to the statistics agent.
 */
object ActionTracker {
    private const val TAG = "ActionTracker"
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun track(dragPkg: String?, context: Context?) {
        report(context, "drag_source", mapOf("drag_pkg" to dragPkg.orEmpty()))
    }

    @JvmStatic
    fun reportSwitchState(state: Int, context: Context?) {
        report(context, "switch_state", mapOf("state" to state.toString()))
    }

    @JvmStatic
    fun reportPanelShown(dragPkg: String?, services: List<ServiceInfo>?, context: Context?) {
        report(context, "panel_shown", mapOf(
            "drag_pkg" to dragPkg.orEmpty(),
            "services" to services.orEmpty().joinToString(",") { it.pkgName }))
    }

    @JvmStatic
    fun reportLaunch(dragPkg: String?, targetPkg: String?, label: String?, context: Context?) {
        report(context, "service_launch", mapOf(
            "drag_pkg" to dragPkg.orEmpty(),
            "target_pkg" to targetPkg.orEmpty(),
            "label" to label.orEmpty()))
    }

    @JvmStatic
    fun reportServices(context: Context?, services: List<ServiceInfo>?) {
        report(context, "custom_services", mapOf(
            "services" to services.orEmpty().filter { it.pkgName.isNotEmpty() }.joinToString(",") { it.pkgName }))
    }

    private fun report(context: Context?, eventId: String, params: Map<String, String>) {
        val ctx = context ?: appContext ?: return
        runCatching { EventReporter.track(ctx, TrackData(eventId, params)) }
            .onFailure { PortalLog.error(TAG, "report $eventId failed: $it") }
    }
}
