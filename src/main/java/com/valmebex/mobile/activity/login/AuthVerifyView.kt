package com.valmebex.mobile.activity.login

import com.valmebex.mobile.activity.ProgressScreenView

/**
 * Contract the verify presenter uses; the loading toggles swap the verify button for a progress bar.
 */
interface AuthVerifyView : ProgressScreenView {
    fun showTimer(value: String)
    fun showLoading()
    fun hideLoading()
    fun onTimerFinished()

    /**
     * Closes with success so the login screen can finish too.
     */
    fun finishWithSuccess()
    fun showSuccess(messageRes: Int)
    fun showError(messageRes: Int)

    fun openProfileEdit()
}
