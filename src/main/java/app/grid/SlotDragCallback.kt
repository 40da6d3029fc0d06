package app.grid

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reorders the chosen services by a long-press drag between filled slots; empty slots neither move
 * nor take a service.
 */
class SlotDragCallback(private val adapter: ServiceSlotAdapter?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        if (adapter == null || position == RecyclerView.NO_POSITION || adapter.isBlank(position)) {
            return 0
        }
        val directions = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(directions, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (adapter == null || from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || adapter.isBlank(to)) {
            return false
        }
        adapter.swapServices(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Slots are not swiped away; a tap removes them.
    }
}
