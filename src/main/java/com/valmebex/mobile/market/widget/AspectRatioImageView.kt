/*
 * Sizes an image view so its height follows a width-to-height ratio from layout attributes, or the
 * drawable's intrinsic proportions when that option is on, never exceeding its width. The
 * constructor reads the ratios once, and onMeasure derives the height from the given width on each
 * pass and forces both sizes as exact.
 */
package com.valmebex.mobile.market.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valmebex.mobile.resources.Styleables
import kotlin.math.min

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    companion object {}

    private var widthRatio = 0

    private var heightRatio = 0

    private var adjustToDrawable = false

    init {
        /** Load attribute values from layout */
        context.theme.obtainStyledAttributes(
            attrs, Styleables.AspectRatioImageView, 0, 0
        ).apply {
            widthRatio = getInt(Styleables.AspectRatioImageView_widthRatio, 1)
            heightRatio = getInt(Styleables.AspectRatioImageView_heightRatio, 1)
            adjustToDrawable = getBoolean(Styleables.AspectRatioImageView_adjustToDrawable, true)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Integer math truncates: width 300 at 16:9 gives 9*300/16 = 168, while 4:5 gives 375,
        // which the cap cuts to 300.
        if (widthRatio > 0 && heightRatio > 0) {
            val newH = heightRatio * width / widthRatio
            height = min(newH, (width * 1f).toInt())
        }

        /** The drawable's own aspect ratio overrides the configured one, height capped at width */
        if (adjustToDrawable && drawable != null) {
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight

            val newH = drawableHeight * width / drawableWidth
            height = min(newH, (width * 1f).toInt())
        }

        // Only the sizes of the incoming specs are used and their modes are dropped, so the
        // parent's width is kept as given.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
