/*
 * Draws a filled orange speech bubble: a rounded rectangle inset by margin on every side, with an
 * optional triangular arrow on its top or bottom edge. buildPath builds the outline once per
 * bounds change, walking clockwise from the top-left corner and calling addCorner for each rounded
 * corner, and draw only fills that stored path. setGravity and setArrowOffset pick the arrow's
 * side and position, but they reach the outline only when the next bounds change rebuilds it.
 */
package com.valmebex.mobile.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.valmebex.mobile.util.resourcesDpToPx

class BubbleDrawable(res: Resources) : Drawable() {

    // Control point factor for approximating a quarter circle with a cubic Bézier curve
    private val taperRatio = 0.55191505f
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius = res.resourcesDpToPx(8)
    private val arrowWidth = res.resourcesDpToPx(2)
    val margin = res.resourcesDpToPx(16)

    private var path = Path()
    private var arrowGravity = Gravity.BOTTOM
    private var arrowOffset = -1
    private var arrowPosition = -1

    init {
        fillPaint.style = Paint.Style.FILL
        fillPaint.setColor(Color.parseColor("#FFFF9800"))
    }

    /**
     * Appends one quarter-circle corner as a relative cubic, so the control points and the end
     * point are all offsets from the current point. For radius 24, taper is about 13.25 and rTaper
     * about 10.75, so TOP_RIGHT ends 24 right and 24 down. An unknown corner name adds nothing.
     */
    private fun addCorner(outPath: Path, radius: Float, corner: String) {
        val taper = radius * taperRatio
        val rTaper = radius - taper
        val control1: Float
        val control2: Float
        val end1: Float
        val end2: Float
        val endX: Float
        val endY: Float
        when (corner) {
            "TOP_RIGHT" -> {
                control1 = taper
                control2 = 0f
                end1 = radius
                end2 = rTaper
                endX = radius
                endY = radius
            }

            "TOP_LEFT" -> {
                control1 = 0f
                control2 = -taper
                end1 = rTaper
                end2 = -radius
                endX = radius
                endY = -radius
            }

            "BOTTOM_RIGHT" -> {
                control1 = 0f
                control2 = taper
                end1 = -rTaper
                end2 = radius
                endX = -radius
                endY = radius
            }

            "BOTTOM_LEFT" -> {
                control1 = -taper
                control2 = 0f
                end1 = -radius
                end2 = -rTaper
                endX = -radius
                endY = -radius
            }

            else -> return
        }

        outPath.rCubicTo(control1, control2, end1, end2, endX, endY)
    }

    /**
     * Each straight line ends where the next corner's curve begins, so close meets the start point
     * smoothly. The arrow is added only when arrowOffset is positive, so the default of -1 gives a
     * plain box.
     */
    private fun buildPath() {
        path = Path()
        var x = bounds.left + margin
        var y = bounds.top + margin + cornerRadius
        // The arrow's base is 0.7 of margin wide and it reaches 0.7 of margin beyond the edge, so
        // the tip stays inside the margin: with a 16 unit margin it sticks out 11.2.
        val arrowX = margin * 0.35f
        val arrowY = margin * 0.7f
        path.moveTo(x, y)
        addCorner(path, cornerRadius, "TOP_LEFT")
        if (arrowOffset > 0 && arrowGravity == Gravity.TOP) {
            path.lineTo(arrowOffset - arrowX, bounds.top + margin)
            path.rLineTo(arrowX, -arrowY)
            path.rLineTo(arrowX, arrowY)
        }
        path.lineTo(bounds.right - margin - cornerRadius, bounds.top + margin)
        addCorner(path, cornerRadius, "TOP_RIGHT")
        path.lineTo(bounds.right - margin, bounds.bottom - margin - cornerRadius)
        addCorner(path, cornerRadius, "BOTTOM_RIGHT")
        if (arrowOffset > 0 && arrowGravity == Gravity.BOTTOM) {
            // The bottom edge is walked right to left, so the arrow starts right of arrowOffset
            // and its tip lands at arrowOffset, below the edge.
            path.lineTo(arrowOffset + arrowX, bounds.bottom - margin)
            path.rLineTo(-arrowX, arrowY)
            path.rLineTo(-arrowX, -arrowY)
        }
        path.lineTo(bounds.left + margin + cornerRadius, bounds.bottom - margin)
        addCorner(path, cornerRadius, "BOTTOM_LEFT")
        path.close()
    }

    fun setGravity(gravity: Int) {
        this.arrowGravity = gravity
    }

    fun setArrowOffset(it: Int) {
        arrowOffset = it
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        buildPath()
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
