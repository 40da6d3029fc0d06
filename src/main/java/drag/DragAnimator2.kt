package drag

import android.content.Context
import android.view.DragEvent
import animation.DragMetrics
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The drag's state for the glow overlay: ENTER once the drag reaches the bottom response band of
 * the screen (re-armed by resetState), DROP and END when the system reports them. The overlay
 * window hands each drag event it receives to the attached animators through [dispatch].
 */
class DragAnimator2 {
    enum class DragState { ENTER, DROP, END }

    class DragAnimState(val state: DragState, val x: Float, val y: Float) {
        override fun toString() = "DragAnimState($state, $x, $y)"
    }

    private var context: Context? = null
    private var callback: ((DragAnimState) -> Unit)? = null
    private var entered = false

    fun attach(context: Context, callback: (DragAnimState) -> Unit) {
        this.context = context
        this.callback = callback
        attached.add(this)
    }

    fun detach() {
        attached.remove(this)
        callback = null
        context = null
    }

    fun resetState() {
        entered = false
    }

    private fun onDragEvent(event: DragEvent) {
        val ctx = context ?: return
        when (event.action) {
            DragEvent.ACTION_DRAG_LOCATION -> {
                val bandTop = ctx.resources.displayMetrics.heightPixels - DragMetrics.getDragResponseHeight(ctx)
                if (!entered && event.y >= bandTop) {
                    entered = true
                    callback?.invoke(DragAnimState(DragState.ENTER, event.x, event.y))
                }
            }
            DragEvent.ACTION_DROP -> callback?.invoke(DragAnimState(DragState.DROP, event.x, event.y))
            DragEvent.ACTION_DRAG_ENDED -> callback?.invoke(DragAnimState(DragState.END, event.x, event.y))
        }
    }

    companion object {
        private val attached = CopyOnWriteArrayList<DragAnimator2>()

        @JvmStatic
        fun dispatch(event: DragEvent) {
            attached.forEach { it.onDragEvent(event) }
        }
    }
}
