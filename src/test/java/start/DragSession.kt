package start

import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Paint
import android.hardware.HardwareBuffer
import android.os.Bundle
import android.os.Looper
import android.util.Size
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import android.view.inspector.WindowInspector
import androidx.recyclerview.widget.RecyclerView
import app.ids2.ViewIds
import animation2.SettlementView
import app.drag.RecommendServiceModel
import com.oplus.app.OplusScreenShotResult
import com.oplus.zalviro.aidl.IExSystemServiceHandler
import com.oplus.zalviro.aidl.IZalviRoHandler
import com.oplus.zalviro.application.App
import com.oplus.zalviro.service.ZalviRoService
import org.robolectric.Robolectric
import org.robolectric.Shadows
import java.time.Duration
import java.util.Collections

/**
 * Plays the system's part in one drag: binds ZalviRoService with the drag's extras, then sends the
 * drag's events to the overlay window that the service adds (started, moving down into the bottom
 * band), and reports what the overlay and its panel show. Right after the bind it hands the app the
 * system's drag handler through the returned binder, as the system does. [source] is the drag's
 * source as the system names it: "[prefix] [package]/[class]".
 */
class DragSession(private val app: App, private val source: String = "com.android.chrome com.android.chrome/.Main") {
    var binderReturned = false
        private set

    /** What the system heard from the app through its drag handler, in order. */
    val systemHeard: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * The system's side of the drag-event binder: records the events that the app sends and answers
     * the screenshot request with a buffer of the drag shadow's size. Robolectric makes the
     * HardwareBuffer but cannot wrap it in a Bitmap, so the app learns the shadow's size and gets no
     * pixels: a dragged image shows its file-type icon.
     */
    private inner class SystemDragHandler(private val shadow: Size) : IExSystemServiceHandler.Stub() {
        override fun handleDragEvent(event: Bundle?) {
            systemHeard += event?.getString("eventType").toString()
        }

        override fun getDragShadowViewScreenShot(): OplusScreenShotResult {
            systemHeard += "getDragShadowViewScreenShot"
            return OplusScreenShotResult().apply {
                mHardwareBuffer = HardwareBuffer.create(shadow.width, shadow.height, HardwareBuffer.RGBA_8888, 1, HardwareBuffer.USAGE_CPU_READ_OFTEN)
                mColorSpaceNamed = ColorSpace.Named.SRGB.ordinal
            }
        }
    }

    /** The size of the shadow that the system draws for [clip]: the image's own, or the text's on one line within the screen. */
    private fun shadowSize(clip: ClipData): Size {
        val item = clip.getItemAt(0)
        item.uri?.let { uri ->
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            app.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth > 0) return Size(bounds.outWidth, bounds.outHeight)
        }
        val paint = Paint().apply { textSize = 40f }
        val width = paint.measureText(item.text.toString()).toInt().coerceIn(1, app.resources.displayMetrics.widthPixels)
        return Size(width, paint.fontSpacing.toInt())
    }

    fun bind(clip: ClipData): ZalviRoService {
        val intent = Intent(app, ZalviRoService::class.java)
            .putExtra("drag_pkg_detail", source)
            .putExtra("clip_data", clip)
        val service = Robolectric.buildService(ZalviRoService::class.java, intent).create().get()
        val binder = service.onBind(intent)
        binderReturned = binder != null
        IZalviRoHandler.Stub.asInterface(binder)?.setExServiceHandler(SystemDragHandler(shadowSize(clip)))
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

    /** The texts of the toasts that showed during the session. */
    val toasts = mutableListOf<String>()

    /** Lets the main thread run for [ms] of the device's clock, giving worker threads time to post. */
    fun idle(ms: Long = 0) {
        var left = ms
        do {
            Thread.sleep(20)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            WindowInspector.getGlobalWindowViews().filterIsInstance<TextView>().map { it.text.toString() }
                .filter { it !in toasts }.forEach { toasts += it }
            left -= 50
        } while (left > 0)
    }

    /** The labels of the service cards that the panel shows. */
    fun panelCards(view: SettlementView): List<String> {
        val recycler = view.findViewById<RecyclerView>(ViewIds.recy) ?: return emptyList()
        return RecommendServiceModel.getServiceList().take(recycler.adapter?.itemCount ?: 0).map { it.label }
    }

    /** Where the card of the service labelled [label] sits on the screen, or null when the panel has none. */
    fun cardCentre(view: SettlementView, label: String): Pair<Float, Float>? {
        val recycler = view.findViewById<RecyclerView>(ViewIds.recy) ?: return null
        val index = panelCards(view).indexOf(label).takeIf { it >= 0 } ?: return null
        val card = recycler.findViewHolderForAdapterPosition(index)?.itemView ?: return null
        val at = IntArray(2).also { card.getLocationOnScreen(it) }
        return Pair(at[0] + card.width / 2f, at[1] + card.height / 2f)
    }

    /**
     * The user moves the item over the card labelled [label] (or, for null, over no card: the top of
     * the screen) and lets go; the system then ends the drag. Returns the intent that was started.
     */
    fun dropOn(view: SettlementView, clip: ClipData, label: String?): Intent? {
        val width = app.resources.displayMetrics.widthPixels
        // A card beyond the screen's edge: the item rests at the right edge, and the panel scrolls.
        val recycler = view.findViewById<RecyclerView>(ViewIds.recy)!!
        repeat(20) {
            if (label == null || label !in panelCards(view) || cardCentre(view, label)?.first?.let { it < width } == true) return@repeat
            val rowY = recycler.let { r -> IntArray(2).also { r.getLocationOnScreen(it) }[1] + r.height / 2f }
            send(view, DragEvent.ACTION_DRAG_LOCATION, width - 1f, rowY)
            idle(400)
        }
        val (x, y) = label?.let { cardCentre(view, it) } ?: Pair(width / 2f, 1f)
        send(view, DragEvent.ACTION_DRAG_LOCATION, x, y)
        idle(500)
        send(view, DragEvent.ACTION_DROP, x, y, clip)
        send(view, DragEvent.ACTION_DRAG_ENDED, x, y)
        idle(3000)
        return Shadows.shadowOf(app).nextStartedActivity
    }

    fun run(clip: ClipData, dropLabel: String? = null) {
        println("-- drag: the system binds ZalviRoService (source $source) --")
        bind(clip)
        val overlay = overlay()
        println("binder returned: $binderReturned; overlay window: ${overlay != null}")
        overlay ?: return
        enterBottomZone(overlay, clip)
        idle(3000)
        Shadows.shadowOf(app).nextStartedActivity?.let { println("started: ${it.component?.className}") }
        println("panel shows: ${panelCards(overlay)}")
        println("screenshot: ${Device.screenshot(overlay, "panel")}")
        if (dropLabel != null) {
            val intent = dropOn(overlay, clip, dropLabel.takeIf { it != "-" })
            println("dropped on ${dropLabel}: started ${intent?.let { "${it.action} ${it.data ?: ""} type=${it.type} package=${it.`package`} extras=${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) }}" }}")
            println("toasts: $toasts; saved to the gallery: ${Shadows.shadowOf(app.contentResolver).insertStatements.map { it.contentValues }}")
            println("overlay window left: ${overlay() != null}")
        }
        println("the system heard: $systemHeard")
    }
}
