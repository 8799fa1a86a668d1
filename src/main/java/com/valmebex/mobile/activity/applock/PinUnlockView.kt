/*
 * Operations the unlock presenter needs: go home, prompt biometrics, show progress, shake, finish
 * unlocked.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.mvp.MvpView

interface PinUnlockView : MvpView {

    fun navigateHome()

    fun showBiometricPrompt()

    fun setPinProgress(count: Int)

    fun playShakeAnimation()

    fun onUnlockSuccess()
}
