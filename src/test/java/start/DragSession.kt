package start

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.inspector.WindowInspector
import androidx.recyclerview.widget.RecyclerView
import app.ids2.ViewIds
import animation2.SettlementView
import app.drag.RecommendServiceModel
import com.oplus.zalviro.application.App
import com.oplus.zalviro.service.ZalviRoService
import org.robolectric.Robolectric
import org.robolectric.Shadows
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * Plays the system's part in one drag: binds ZalviRoService with the drag's extras, then sends the
 * drag's events to the overlay window that the service adds (started, moving down into the bottom
 * band), and reports what the overlay and its panel show.
 */
class DragSession(private val app: App, private val source: String = "com.android.chrome") {
    var binderReturned = false
        private set

    fun bind(clip: ClipData): ZalviRoService {
        val intent = Intent(app, ZalviRoService::class.java)
            .putExtra("drag_pkg_detail", source)
            .putExtra("clip_data", clip)
        val service = Robolectric.buildService(ZalviRoService::class.java, intent).create().get()
        binderReturned = service.onBind(intent) != null
        idle()
        return service
    }

    fun overlay(): SettlementView? = WindowInspector.getGlobalWindowViews().filterIsInstance<SettlementView>().lastOrNull()

    fun send(view: View, action: Int, x: Float, y: Float, clip: ClipData? = null) {
        view.dispatchDragEvent(DragEvent.obtain(action, x, y, 0f, 0f, 0, null, clip?.description, clip, null, null, true))
        idle()
    }

    /** The drag goes from the middle of the screen down into the bottom band. */
    fun enterBottomZone(view: View, clip: ClipData) {
        val metrics = app.resources.displayMetrics
        val x = metrics.widthPixels / 2f
        send(view, DragEvent.ACTION_DRAG_STARTED, x, metrics.heightPixels / 2f, clip)
        send(view, DragEvent.ACTION_DRAG_LOCATION, x, metrics.heightPixels / 2f)
        send(view, DragEvent.ACTION_DRAG_LOCATION, x, metrics.heightPixels - 10f)
    }

    /** Lets the main thread run for [ms] of the device's clock, giving worker threads time to post. */
    fun idle(ms: Long = 0) {
        var left = ms
        do {
            Thread.sleep(20)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
        } while (left > 0)
    }

    /** The labels of the service cards that the panel shows. */
    fun panelCards(view: SettlementView): List<String> {
        val recycler = view.findViewById<RecyclerView>(ViewIds.recy) ?: return emptyList()
        return RecommendServiceModel.getServiceList().take(recycler.adapter?.itemCount ?: 0).map { it.label }
    }

    fun screenshot(view: View, name: String): File {
        val metrics = app.resources.displayMetrics
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun run(clip: ClipData) {
        println("-- drag: the system binds ZalviRoService (source $source) --")
        bind(clip)
        val overlay = overlay()
        println("binder returned: $binderReturned; overlay window: ${overlay != null}")
        overlay ?: return
        enterBottomZone(overlay, clip)
        idle(3000)
        Shadows.shadowOf(app).nextStartedActivity?.let { println("started: ${it.component?.className}") }
        println("panel shows: ${panelCards(overlay)}")
        println("screenshot: ${screenshot(overlay, "panel")}")
    }
}
