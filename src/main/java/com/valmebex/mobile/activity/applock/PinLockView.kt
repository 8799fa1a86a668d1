/*
 * Callbacks the PIN entry presenter uses to update the prompt and dots, shake, and close.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.mvp.MvpView

interface PinLockView : MvpView {
    fun showMessage(messageRes: Int)
    fun setPinProgress(count: Int)
    fun playShakeAnimation()
    fun close()
}
