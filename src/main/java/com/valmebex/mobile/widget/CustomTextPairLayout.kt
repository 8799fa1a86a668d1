/*
 * Sizes a FrameLayout holding two children as either one row or a vertical stack. Both children
 * are first measured with an AT_MOST width, so each reports its natural width. If the two widths
 * plus a horizontal margin exceed the available width, the children are remeasured with the
 * parent's width spec and the layout takes the sum of their heights. Otherwise it takes the taller
 * child's height. With fewer than two children it measures as a plain FrameLayout.
 */
package com.valmebex.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.valmebex.mobile.R

import kotlin.math.max

class CustomTextPairLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    /**
     * The minimum gap, in pixels, that the side-by-side case must leave between the two children.
     */
    private val horizontalMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

    // Places the first two children side by side, or stacks them when they don't fit in the width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when {
            childCount < 2 -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            else -> {
                val child0 = getChildAt(0)
                val child1 = getChildAt(1)
                val width = MeasureSpec.getSize(widthMeasureSpec)
                val mw = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                // UNSPECIFIED height lets each child report its full content height.
                val mh = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                child0.measure(mw, mh)
                child1.measure(mw, mh)

                val heightSpec = when {
                    // For example, with width 600, children 300 and 250 wide and a margin of 32,
                    // the total is 582 ≤ 600, so the children sit side by side.
                    child0.measuredWidth + child1.measuredWidth + horizontalMargin > width -> {
                        child0.measure(widthMeasureSpec, mh)
                        child1.measure(widthMeasureSpec, mh)
                        MeasureSpec.makeMeasureSpec(child0.measuredHeight + child1.measuredHeight, MeasureSpec.EXACTLY)
                    }
                    else -> {
                        val childHeight = max(child0.measuredHeight, child1.measuredHeight)
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    }
                }
                // FrameLayout measures the children again here, now against the exact height
                // chosen above.
                super.onMeasure(widthMeasureSpec, heightSpec)
            }
        }
    }
}
