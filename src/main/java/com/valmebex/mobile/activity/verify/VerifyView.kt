/*
 * Callbacks a presenter drives on the phone verification screen: two progress indicators, code
 * sent, verified or failed, phone errors, messages, resend permission, clearing input and going
 * back.
 */
package com.valmebex.mobile.activity.verify

import com.valmebex.mobile.activity.ProgressScreenView

interface VerifyView : ProgressScreenView
{
    override fun showProgress()

    override fun hideProgress()

    fun showProgress2()

    fun hideProgress2()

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
