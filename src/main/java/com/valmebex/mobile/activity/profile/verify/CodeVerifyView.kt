/*
 * Screen callbacks the code-verification presenter uses for the countdown text, the loading state,
 * errors and the final outcome.
 */
package com.valmebex.mobile.activity.profile.verify

import com.valmebex.mobile.mvp.MvpView

interface CodeVerifyView : MvpView {
    fun updateTimerText(text: String)

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

    fun showErrorMessage(messageRes: Int)

    fun showMessage(messageRes: Int)

    fun onVerificationSucceeded()

    fun onTimerFinished()
}
