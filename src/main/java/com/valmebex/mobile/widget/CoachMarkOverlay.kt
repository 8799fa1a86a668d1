/*
 * Covers its area with a dark scrim that has a hole cut around a target view, and can add a
 * speech-bubble tooltip, an action button and an animated view over the target. onLayout drops the
 * cached scrim bitmap and moves the tooltip, its arrow and the button to fit the target's current
 * rectangle. onDraw then rebuilds the bitmap at the current size and paints it, and dismiss
 * detaches the overlay and frees the bitmap.
 */
package com.valmebex.mobile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.view.inflate
import com.valmebex.mobile.R
import com.valmebex.mobile.util.dpToPx
import com.valmebex.mobile.util.resourcesDpToPx
import kotlin.math.max

class CoachMarkOverlay constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val targetRect = Rect(0, 0, 0, 0)
    private val padding = context.dpToPx(6)
    var targetView: View? = null
    private var gravity = Gravity.BOTTOM
    private var overlayBitmap: Bitmap? = null
    private var tooltipView: TextView? = null
    private var tooltipDrawable: BubbleDrawable? = null

    private var radius = context.dpToPx(4)
    private val buttonMargin = context.dpToPx(16)
    private var shape = "circle"
    private var scrimView: View? = null
    private var actionButton: Button? = null
    private var scrimDrawable: PulsingDotDrawable? = null

    /**
     * targetRect comes from getGlobalVisibleRect in window coordinates and is drawn as is, so the
     * hole lines up only when the overlay starts at the window's top-left corner. For a 100 by 60
     * target with padding 18, the circle radius is 50 + 18 = 68.
     */
    private fun rebuildOverlay() {
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(overlayBitmap!!)
        canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), scrimPaint)

        // Cut the target area out of the dimmed layer
        targetView?.let {
            it.getGlobalVisibleRect(targetRect)
            if (shape == "circle") {
               val radius = (max(targetRect.width(), targetRect.height()) / 2f) + padding
                canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, clearPaint)
            }
            else {
                // Here the rectangle grows by padding on each side, and its corners use the radius
                // field, not the circle's local radius.
                val newRect = RectF(
                    targetRect.left.toFloat() - padding,
                    targetRect.top.toFloat() - padding,
                    targetRect.right.toFloat() + padding,
                    targetRect.bottom.toFloat() + padding
                )
                canvas.drawRoundRect(newRect, radius, radius, clearPaint)
            }
        }
    }

    fun dismiss() {
        scrimDrawable?.stop()
        (parent as? ViewGroup)?.removeView(this)
        // The bitmap is recycled only after the view is removed. It is then set to null, so a
        // later onDraw builds a new one instead of drawing a recycled bitmap.
        overlayBitmap?.recycle()
        overlayBitmap = null
    }

    fun addButton(text: String, onClick: () -> Unit) {
        actionButton = (inflate(R.layout.coach_mark_overlay_button) as Button).also {
            it.text = text
            it.setOnClickListener { onClick() }
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
            addView(it, lp)
        }
    }

    /**
     * The JVM name differs because the targetView property already generates setTargetView with
     * the same signature.
     */
    @JvmName("setTarget") fun setTargetView(view: View) {
        targetView = view
    }

    fun setCircleShape() {
        shape = "circle"
    }

    /**
     * Any earlier tooltip is removed first, so only one exists at a time. The padding is the
     * bubble margin plus 8 dp, so the text clears both the transparent margin and the rounded
     * corners. TOP places the tooltip below the target and BOTTOM places it above.
     */
    fun setTipText(text: String, gravity: Int) {
        if (tooltipView?.parent == this) removeView(tooltipView)
        tooltipView = TextView(context).also {
            val drawable = BubbleDrawable(context.resources)
            tooltipDrawable = drawable
            drawable.setGravity(gravity)
            it.background = drawable
            it.text = text
            it.setTextColor(Color.WHITE)
            it.textSize = 18f
            val pad = (drawable.margin + resources.resourcesDpToPx(8)).toInt()
            it.setPadding(pad, pad, pad, pad)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity)
            this.gravity = gravity
            if (gravity == Gravity.TOP) {
                lp.topMargin = (targetRect.bottom)
            }
            else if (gravity == Gravity.BOTTOM){
                lp.bottomMargin = (height - (targetRect.top))
            }
            addView(it, lp)
        }
    }

    init {
        // Without setWillNotDraw(false) a FrameLayout skips onDraw and the scrim never appears.
        // Being clickable makes the overlay consume touches meant for the views beneath it.
        setWillNotDraw(false)
        scrimPaint.color = Color.BLACK
        scrimPaint.alpha = 190
        clearPaint.color = Color.TRANSPARENT
        // SRC_OUT makes the shapes drawn with this paint transparent holes in the scrim
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        isFocusableInTouchMode = true
        isFocusable = true
        isClickable = true
    }

    fun addScrim() {
        // The drawable is started here and stopped in dismiss, and onLayout sizes its view to the
        // target rectangle.
        scrimDrawable = PulsingDotDrawable()
        scrimView = View(context).also {
            it.background = scrimDrawable
            scrimDrawable?.start()
            addView(it)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A bitmap can't be created with a zero width or height, so nothing is drawn before the
        // first real size.
        if (width <= 0 || height <= 0) {
            return
        }
        if (overlayBitmap == null) {
            rebuildOverlay()
        }
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Clearing the bitmap makes the next onDraw cut the hole at the target's new position.
        overlayBitmap = null
        tooltipView?.let {
            targetView?.getGlobalVisibleRect(targetRect)
            val lp = it.layoutParams as LayoutParams
            if (gravity == Gravity.TOP) {
                lp.topMargin = targetRect.bottom + padding.toInt()
            }
            else if (gravity == Gravity.BOTTOM){
                // For an overlay 2000 high, a target top of 1200 and padding 18, bottomMargin is
                // 818, which leaves the tooltip 18 above the target.
                lp.bottomMargin = height - (targetRect.top) + padding.toInt()
            }
            // The tooltip fills the width, so the arrow's x is the target's center minus the left
            // margin. A center at 540 with no margin puts the tip at 540.
            tooltipDrawable?.setArrowOffset(targetRect.centerX() - lp.leftMargin)
            // Skipped when addButton was never called, since there is no button to place.
            (actionButton?.layoutParams as? LayoutParams)?.let { bLp ->
                bLp.bottomMargin = it.measuredHeight + lp.bottomMargin
                bLp.rightMargin = (buttonMargin.toInt())
            }
        }
        super.onLayout(changed, left, top, right, bottom)
        // This runs after super.onLayout so that FrameLayout's own placement of this child doesn't
        // override the target bounds.
        scrimView?.layout(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom)
    }
}
