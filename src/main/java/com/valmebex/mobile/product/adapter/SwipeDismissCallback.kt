/*
 * Lets selected RecyclerView rows be swiped away, fading them as they move, and reports each
 * finished swipe to the SelectionListener by adapter position. Long-press drag is off and onMove
 * always refuses, so the drag directions it declares never reorder items. Unselected rows get no
 * movement flags.
 */
package com.valmebex.mobile.product.adapter

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeDismissCallback(private val mSwipeListener: SelectionListener) :
    ItemTouchHelper.Callback() {

    companion object {
        /**
         * Full opacity: the starting point of the fade and the value clearView restores.
         */
        private const val ALPHA_DIVIDER = 1f
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mSwipeListener.onSelectionChanged(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets the alpha lowered during the swipe so a recycled view is not drawn faded.
        viewHolder.itemView.alpha = ALPHA_DIVIDER
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (mSwipeListener.isSelected(viewHolder.adapterPosition)) {
            // In a grid the swipe flags are 0, so grid rows cannot be swiped. Linear lists allow
            // swiping toward start or end.
            if (recyclerView.layoutManager is GridLayoutManager) {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                makeMovementFlags(dragFlags, 0)
            } else {
                makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.START or ItemTouchHelper.END
                )
            }
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped
            val alpha = ALPHA_DIVIDER - Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            // Drag and idle states keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
