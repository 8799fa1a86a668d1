package com.valmebex.mobile.activity.verify

import com.valmebex.mobile.activity.ProgressScreenView

interface VerifyView : ProgressScreenView
{
    fun showProgress()

    fun hideProgress()

    fun onCodeSent()

    fun onPhoneChanged()

    fun onCodeVerified()

    fun onVerificationFailed()

    fun showPhoneError(error: String)

    fun showMessage(message: String)

    fun navigateBack()

    fun onResendAllowed()

    fun clearCodeInput()
}
