/*
 * Draws a circle whose alpha pulses between 0 and 180. start() subscribes to a 50 ms interval
 * ticking on the computation scheduler and delivered on the main thread. Each tick steps the alpha
 * and invalidates the drawable. start() disposes any earlier subscription first, so repeated calls
 * keep only one ticker. Ticking continues until stop() disposes the subscription.
 */
package com.valmebex.mobile.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import app.types.toIntOrZero
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

class PulsingDotDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var subscription: Disposable? = null

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private var pulseAlpha = 0
    /**
     * Alpha change per tick; its sign gives the direction of the pulse.
     */
    private var alphaStep = 8

    init {
        paint.style = Paint.Style.FILL
        // Starts opaque white; the first tick sets the alpha to the pulse value.
        paint.color = 0xFFFFFFFF.toInt()
    }

    fun start() {
        subscription?.dispose()
        subscription = Observable.interval(50L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateAlpha, ::onError)
    }

    fun stop() {
        subscription?.dispose()
        subscription = null
    }

    private fun updateAlpha(aLong: Long?) {
        pulseAlpha += alphaStep
        // Stepping by 8 from 0 reaches 184 after 23 ticks, which flips the step to -8 and is drawn
        // clamped at 180. After 23 more ticks it returns to 0 and flips again, about 2.3 s per
        // cycle.
        if (pulseAlpha >= 180 && alphaStep > 0 || pulseAlpha <= 0 && alphaStep < 0) alphaStep = -alphaStep
        paint.alpha = max(min(pulseAlpha, 180), 0)
        invalidateSelf()
    }

    // Errors from the ticker are ignored
    private fun onError(throwable: Throwable?) {
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // The radius comes from the width alone, so the circle spans the bounds' width.
        radius = bounds?.width().toIntOrZero() / 2f
        centerX = bounds?.width().toIntOrZero() / 2f
        centerY = bounds?.height().toIntOrZero() / 2f
    }

    override fun setAlpha(alpha: Int) {
        // While the ticker runs, the next tick overwrites this value.
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
