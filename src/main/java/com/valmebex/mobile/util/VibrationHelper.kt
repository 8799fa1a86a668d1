/*
 * Vibrates the device for a given number of milliseconds when it has a vibrator, using the call
 * that fits the platform version.
 */
package com.valmebex.mobile.util

import android.content.Context
import android.content.Context.VIBRATOR_SERVICE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.VibrationEffect
import android.os.VibrationEffect.DEFAULT_AMPLITUDE
import android.os.Vibrator
import app.types.isTrue

object VibrationHelper {

    /**
     * Fetched from the first context passed in and reused by later calls.
     */
    private var vibrator: Vibrator? = null

    private fun hasVibrator(context: Context): Boolean {
        if (vibrator == null) {
            vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        return vibrator?.hasVibrator().isTrue()
    }

    fun vibrate(context: Context, duration: Int) {
        if (hasVibrator(context).not()) return

        when {
            // Before API level 26 only the raw duration call exists, and later versions use a
            // one-shot effect at default amplitude.
            SDK_INT < O -> vibrator?.vibrate(duration.toLong())
            else -> vibrator?.vibrate(VibrationEffect.createOneShot(duration.toLong(), DEFAULT_AMPLITUDE))
        }
    }

}
