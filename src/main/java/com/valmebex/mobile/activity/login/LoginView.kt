package com.valmebex.mobile.activity.login

import com.valmebex.mobile.activity.ProgressScreenView

/**
 * Screen for entering a phone number and requesting a verification code.
 */
interface LoginView : ProgressScreenView {
    fun navigateToCodeEntry(phone: String)
    fun showPhoneError(message: Int)

    fun showProgress()
    fun showError(message: Int)
}
