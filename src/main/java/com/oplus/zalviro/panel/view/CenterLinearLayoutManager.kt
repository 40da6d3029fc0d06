/*
 * Lays out items like a LinearLayoutManager, then, after each layout pass, shifts every child so
 * that content shorter than the padded viewport sits in the middle. The constructor stores whether
 * centering is enabled and whether the layout direction is RTL. onLayoutCompleted measures the
 * span from the first to the last child, compares it with the available space, and offsets the
 * children by half the difference. It records the outcome so isCentered can report it.
 * onLayoutChildren wraps the normal layout and logs any exception instead of letting it propagate.
 */
package com.oplus.zalviro.panel.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.PortalLog

class CenterLinearLayoutManager : LinearLayoutManager {
    /**
     * True only when the last completed layout applied a centering offset; cleared when centering
     * is disabled, there are no children, or the content fills the space.
     */
    private var centered = false
    private val rtl: Boolean

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        centered: Boolean
    ) : super(context, orientation, reverseLayout) {
        this.centerEnabled = centered
        rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A failure in the base layout is logged and swallowed, so the RecyclerView keeps whatever
        // children it had instead of crashing.
        runCatching {
            super.onLayoutChildren(recycler, state)
        }.onFailure {
            PortalLog.error("CenterLinearLayoutManager", "onLayoutChildren: ${it.message}")
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        if (!centerEnabled || childCount < 1) {
            resetOffset()
            centered = false
            return
        }

        val firstChild = getChildAt(0)!!
        val lastChild = getChildAt(childCount - 1)!!

        // first: available space, second: length occupied by the laid-out children
        val contentLength = if (orientation == VERTICAL) {
            val space = height - paddingTop - paddingBottom
            space to lastChild.bottom - firstChild.top
        } else {
            val space = width - paddingStart - paddingEnd
            if (rtl) {
                space to firstChild.right - lastChild.left
            } else {
                space to lastChild.right - firstChild.left
            }
        }

        // Example: vertical with 1000 px available and children spanning 600 px gives offset (1000
        // - 600) / 2 = 200. A span equal to or wider than the space leaves centered false.
        centered = contentLength.second < contentLength.first
        if (centered) {
            val offset = (contentLength.first - contentLength.second) / 2
            if (orientation == VERTICAL) {
                // Negated in reverse layout because the content starts at the bottom edge.
                offsetChildrenVertical(offset * (if (reverseLayout) -1 else 1))
            } else {
                // Negated when exactly one of RTL and reverse layout applies, because the content
                // then starts at the right edge and has to move left.
                offsetChildrenHorizontal(offset * (if (rtl != reverseLayout) -1 else 1))
            }
        } else {
            resetOffset()
        }
    }

    /**
     * 居中标志位
     */
    private var centerEnabled: Boolean

    fun isCentered() = centered

    private fun resetOffset() {
        if (orientation == HORIZONTAL) {
            offsetChildrenHorizontal(0)
        } else {
            offsetChildrenVertical(0)
        }
    }
}
