/*
 * Draws a text label on a solid band laid diagonally across one corner of a square view, with
 * corner, text, size and colours read from layout attributes. updateTextSize derives the text
 * size, the band thickness and the preferred side, onMeasure forces a square from them, and onDraw
 * rotates the canvas to lay band and text along the diagonal; setText recomputes before asking for
 * layout and redraw.
 */
package com.valmebex.mobile.market.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.valmebex.mobile.resources.Styleables

class CornerLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Preferred side length of the square, at which band and text span its diagonal; set only by
     * updateTextSize.
     */
    private var diagonalSize = 0f

    private var corner = "topLeft"

    private var textSize = 15f
    private var textColor = Color.WHITE
    private var backgroundColor = Color.RED

    private var padding = 24f
    private val textBounds = Rect()

    private var text: String = ""

    private var autoSize = false

    private lateinit var textPaint: Paint
    private lateinit var backgroundPaint: Paint

    init {
        /** For [onDraw] to be called */
        setWillNotDraw(false)

        context.theme.obtainStyledAttributes(
            attrs, Styleables.CornerLabelView, 0, 0
        ).apply {

            getString(Styleables.CornerLabelView_corner)?.let {
                corner = it
            }

            autoSize = getBoolean(Styleables.CornerLabelView_autoSize, false)

            getString(Styleables.CornerLabelView_text)?.let {
                text = it
            }

            textSize = getDimensionPixelSize(Styleables.CornerLabelView_textSize, 15).toFloat()

            textColor = getColor(Styleables.CornerLabelView_textColor, Color.WHITE)
            backgroundColor = getColor(Styleables.CornerLabelView_backgroundColor, Color.RED)

            recycle()
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            color = textColor
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            color = backgroundColor
            style = Paint.Style.FILL
        }

        updateTextSize()
    }

    /**
     * During init the width is still 0, so the autoSize branch leaves textSize at the layout
     * value; scaling only takes effect on later calls, such as from setText, once the view has a
     * width.
     */
    private fun updateTextSize() {
        if (autoSize) {
            textPaint.textSize = 15f
            val textWidth = textPaint.measureText(text) + 16f * 3

            /** Scale the text so that it fits along the diagonal */
            val diagonalLength = width * 1.4142137f
            // Example: width 100 gives a diagonal of about 141.4 (side times the square root of
            // 2); text measuring 52 px at size 15 plus the fixed 48 gives 100, so the size becomes
            // about 21.2.
            if (diagonalLength > 0 && textWidth > 0) {
                val multiplier = diagonalLength / textWidth
                textSize = 15f * multiplier
            }
        }

        textPaint.textSize = textSize
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        padding = textSize * 1.6f
        // With size 15 the padding is 24, and text bounds 60 px wide give (60 + 48) / 1.414 ≈ 76
        // as the preferred side.
        diagonalSize = (textBounds.width() + 2.0f * padding) / 1.4142137f
    }

    fun getText(): String {
        return text
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return

        val width = width

        if (width > 0) {
            val offset = width.toFloat()
            val diagonalLength = offset * 1.4142137f

            /** Rotation point on the left edge; top left is the default */
            var centerY = offset
            var isTop = true
            var rotateAngle = -45f

            // Any unrecognised corner string keeps the topLeft values; rotating -45 degrees about
            // (0, width) runs the band from bottom-left to top-right, and +45 about (0, 0) runs it
            // from top-left to bottom-right.
            when (corner) {
                "bottomLeft" -> {
                    centerY = 0f
                    isTop = false
                    rotateAngle = 45f
                }

                "topRight" -> {
                    centerY = 0f
                    rotateAngle = 45f
                }

                "bottomRight" -> {
                    isTop = false
                }
            }

            // Puts the baseline inside the band: 0.3 padding above the rotation line when the band
            // lies above it, 0.7 padding below when it lies beneath.
            val spaceFromTopAngle = if (isTop) -padding * .3f else padding * .7f

            val textX = diagonalLength / 2 - textBounds.width() / 2
            val textY = centerY + spaceFromTopAngle
            val backgroundLeft = 0f
            val backgroundTop = if (isTop) centerY - padding else centerY
            val backgroundRight = diagonalLength
            val backgroundBottom = backgroundTop + padding

            canvas.apply {
                save()
                rotate(rotateAngle, 0f, centerY)
                drawRect(
                    backgroundLeft, backgroundTop,
                    backgroundRight, backgroundBottom, backgroundPaint
                )
                drawText(text, textX, textY, textPaint)
                restore()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        /** Always square: width equals height */
        val width = when {
            widthMode == MeasureSpec.EXACTLY -> widthSize
            heightMode == MeasureSpec.EXACTLY -> heightSize
            else -> diagonalSize.toInt()
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Sizes are recomputed first because onMeasure reads diagonalSize and onDraw reads padding and
     * textBounds; null becomes empty text.
     */
    fun setText(text: String?) {
        this.text = text ?: ""
        updateTextSize()
        requestLayout()
        invalidate()
    }
}
