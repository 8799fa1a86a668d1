package com.valmebex.mobile.activity.login

import com.valmebex.mobile.activity.ProgressScreenView

/**
 * Contract the verify presenter uses; loading toggles come from ProgressScreenView.
 */
interface AuthVerifyView : ProgressScreenView {
    fun showTimer(value: String)
    fun onTimerFinished()

    /**
     * Closes with success so the login screen can finish too.
     */
    fun finishWithSuccess()
    fun showSuccess(messageRes: Int)
    fun showError(messageRes: Int)

    fun openProfileEdit()
}
