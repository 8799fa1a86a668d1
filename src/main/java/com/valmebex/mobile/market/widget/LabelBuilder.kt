/*
 * Builds text-on-colour drawables through a fluent builder. Each setter changes one option and
 * returns the builder. build copies the current options into a new LabelDrawable, so later setter
 * calls leave drawables already built unchanged. The drawable lays itself out from its bounds at
 * draw time.
 */
package com.valmebex.mobile.market.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import ui.drawables.ViewStyleUtils

/**
 * Builds a drawable that shows a short label, such as an initial, on a coloured background.
 */
class LabelBuilder private constructor() {

    private var typeface: Typeface = Typeface.DEFAULT
    private var borderWidth = 0
    private var fontSize = 0

    /** Draws the label in a fixed-width font. */
    fun setFixedCharacterSize() = apply { typeface = Typeface.create(Typeface.MONOSPACE, typeface.style) }

    /**
     * Width in pixels, drawn as a stroke; the default 0 draws no border.
     */
    fun setBorderWidth(width: Int) = apply { borderWidth = width }

    /**
     * Builds on the current typeface, and setFixedCharacterSize keeps the current style, so either
     * order gives bold monospace.
     */
    fun setFontBold() = apply { typeface = Typeface.create(typeface, Typeface.BOLD) }

    /** Size in sp; 0 scales the label to half the drawable's height. */
    fun setFontSize(size: Int) = apply { fontSize = size }

    fun build(text: String, color: Int): Drawable = LabelDrawable(text, color, typeface, borderWidth, fontSize)

    companion object {
        fun builder() = LabelBuilder()
    }

    private class LabelDrawable(
        private val text: String,
        color: Int,
        typeface: Typeface,
        private val borderWidth: Int,
        private val fontSize: Int
    ) : Drawable() {

        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        // The border is the fill colour, darkened.
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            this.color = ViewStyleUtils.darkenColor(color)
        }

        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.typeface = typeface
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val rect = bounds
            canvas.drawRect(rect, fillPaint)
            if (borderWidth > 0) {
                // A stroke is centred on its path, so a width-4 border drawn 2 pixels in from each
                // edge stays wholly inside the bounds.
                val half = borderWidth / 2f
                canvas.drawRect(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half, borderPaint)
            }
            // Set on every draw, so a label without a fixed size follows its bounds: 96 pixels
            // high gives 48-pixel text. A fixed size is converted from sp with the system display
            // metrics.
            textPaint.textSize = if (fontSize > 0) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat(), Resources.getSystem().displayMetrics)
            } else {
                rect.height() / 2f
            }
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically: ascent -30 and descent 8 put the baseline 11 below the centre.
            val baseline = rect.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text, rect.exactCenterX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
            borderPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fillPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent whatever the colour or alpha.
         */
        @Deprecated("Deprecated in Drawable")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
