/*
 * Keeps a horizontal RecyclerView scrolling continuously in one direction until it is stopped or
 * the list runs out. startAutoScroll gives the layout manager a new inner smooth scroller aimed at
 * the first or last possible position, and that scroller keeps re-aiming at the same extreme. The
 * scroller reads the outer direction and speed fields directly, so changing fast starts a fresh
 * scroller at the new pace.
 */
package animation

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.util2.PortalLog

class AutoScrollHelper(val recyclerView: RecyclerView) {

    companion object {
        private const val TAG = "AutoScrollHelper"
        private const val SPEED_NORMAL = 2.5f
        private const val SPEED_FAST = 1.85f
    }

    private var scroller: AutoSmoothScroller? = null
    /**
     * Read once at construction, so a later change of layout direction is not picked up.
     */
    private val rtl: Boolean = computeRtl()
    private var direction = 0
    private var speed = SPEED_NORMAL

    fun getDirection(): Int = direction

    private fun computeRtl(): Boolean {
        val direction = recyclerView.context.resources.configuration.layoutDirection
        return direction == View.LAYOUT_DIRECTION_RTL
    }

    var fast = false
        set(value) {
            if (field == value) return
            speed = if (value) SPEED_FAST else SPEED_NORMAL
            // Restarting with a new scroller makes it pick up the new speed through
            // calculateSpeedPerPixel.
            scroller?.let {
                startAutoScroll(direction)
            }
            field = value
        }

    fun isScrolling(): Boolean = scroller?.isRunning == true

    fun startAutoScroll(d: Int) {
        recyclerView.layoutManager ?: return
        direction = d
        val ctx = recyclerView.context
        val scroller = AutoSmoothScroller(ctx)
        this.scroller = scroller
        // Int.MAX_VALUE or Int.MIN_VALUE lies beyond any real adapter position, so the scroll does
        // not end on its own at a real item.
        scroller.targetPosition = if (direction > 0) Int.MAX_VALUE else Int.MIN_VALUE
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    fun stopAutoScroll() {
        recyclerView.stopScroll()
        scroller = null
    }
    fun canScrollInDirection(): Boolean {
        val canScrollRight = recyclerView.canScrollHorizontally(1);
        val canScrollLeft = recyclerView.canScrollHorizontally(-1);
        // Returns true when the list can no longer move the current way; a positive direction
        // means rightward in left-to-right layouts and leftward in right-to-left ones.
        return if (direction > 0) {
            if (rtl) !canScrollLeft else !canScrollRight
        }
        else {
            if (rtl) !canScrollRight else !canScrollLeft
        }
    }
    inner class AutoSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        private var stopped: Boolean = false

        override fun onStop() {
            stopped = true
            super.onStop()
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            PortalLog.debug(TAG, "calculateSpeedPerPixel targed: $stopped")
            // After onStop nothing changes; otherwise the target goes back to the extreme and
            // action is never updated, so the found view is not scrolled into place.
            if (stopped) return
            targetPosition = if (direction > 0) Int.MAX_VALUE else Int.MIN_VALUE
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            PortalLog.debug(TAG, "calculateSpeedPerPixel: $speed")
            // The result is milliseconds per pixel, so a larger speed value scrolls more slowly:
            // at density 2, normal gives 1.25 ms and fast gives 0.925 ms per pixel.
            return speed / displayMetrics.density
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            PortalLog.debug(TAG, "calculateSpeedPerPixel dx: $dx")
            return super.calculateTimeForScrolling(dx)
        }

        override fun getHorizontalSnapPreference(): Int {
            // At direction 0 the result differs by layout: 1 in left-to-right and -1 in
            // right-to-left.
            val i = if (rtl) direction < 0 else direction >= 0
            return if (i) 1 else -1
        }

    }

}
