/*
 * Runs one CountDownTimer at a time, passing each one-second tick and the finish to a
 * CountdownListener; start cancels any running timer first, so ticks from an earlier countdown
 * stop.
 */
package com.valmebex.mobile.util

import android.os.CountDownTimer

class CountdownController {

    private var timer: CountDownTimer? = null

    fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * interval is the total duration in milliseconds, not the spacing between ticks.
     */
    fun start(interval: Long, listener: CountdownListener) {
        timer?.cancel()
        timer = CountdownTimerAdapter(listener, interval).apply { start() }
    }

    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    private class CountdownTimerAdapter(private val listener: CountdownListener, millisInFuture: Long) : CountDownTimer(millisInFuture, 1_000) {
        override fun onFinish() {
            listener.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            listener.onTick(millisUntilFinished)
        }
    }
}
