package com.valmebex.mobile.market.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
* Spreads even spacing between the columns of a grid, optionally
* also along its outer edges.
*/
class SpacingItemDecoration(
    /** Number of columns */
    private val spanCount: Int,
    /** Vertical and horizontal space */
    private val spacing: Int,
    /** Do we need space for edges ?*/
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // This assumes every item spans one column.
        val column = position % spanCount

        if (includeEdge) {
            // For example, with 3 columns and spacing 30, the left and right insets are 30/10,
            // 20/20 and 10/30, so every gap is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top space; each row adds bottom space.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Same 3 columns and spacing 30 give 0/20, 10/10 and 20/0, so the outer edges stay
            // flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
