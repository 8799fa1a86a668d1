/*
 * Screen callbacks for entering a new phone number: validation, loading, errors and the hand-off
 * once a code is sent.
 */
package com.valmebex.mobile.activity.profile.verify

import com.valmebex.mobile.mvp.MvpView

interface PhoneVerifyView : MvpView {
    fun clearErrors()

    fun showInvalidPhone(messageRes: Int)

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

    fun showErrorMessage(messageRes: Int)

    fun onCodeSent(phone: String)
}
