/*
 * Gives each grid item a top offset, one value for the first row and another for all later rows,
 * leaving the other sides as passed in.
 */
package app.grid

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val firstRowOffset: Int,
    private val otherRowOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Outside a GridLayoutManager, or for a view with no adapter position, the rect is left
        // unchanged.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // With spanCount 4, positions 0 to 3 get firstRowOffset and 4 onward get otherRowOffset;
        // this assumes every item takes one column.
        val spanCount = layoutManager.spanCount

        // Items before the span count form the first row
        outRect.top = if (position < spanCount) firstRowOffset else otherRowOffset
    }

}
