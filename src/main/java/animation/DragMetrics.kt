/*
 * Converts dp to pixels and derives drag-related sizes from the current display metrics and
 * configuration.
 */
package animation

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import app.ids2.DimenIds
import drag.DragInfoModel

object DragMetrics {

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero, so 3 dp at density 2.625 gives 7 px, not 8.
        return (dp * density).toInt()
    }

    @JvmStatic
    fun getHeightOffset(context: Context, bottom: Int): Int {
        // Distance from the given bottom edge to the full screen height in pixels, for example
        // 2400 - 2200 = 200.
        return context.resources.displayMetrics.heightPixels - bottom + 0
    }

    @JvmStatic
    fun getDragResponseHeight(context: Context): Int {
        val orientation = context.resources.configuration.orientation
        val isLandscape = orientation == ORIENTATION_LANDSCAPE
        return if (isLandscape || DragInfoModel.isNoteDragSource()) {
            context.resources.getDimensionPixelSize(DimenIds.drag_event_response_height_small)
        }
        else {
            context.resources.getDimensionPixelSize(DimenIds.drag_event_response_height)
        }
    }
}
