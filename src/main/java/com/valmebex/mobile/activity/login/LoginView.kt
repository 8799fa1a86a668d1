/*
 * Callbacks LoginPresenter uses to show phone errors, loading state, mapped error messages and
 * code-entry navigation.
 */
package com.valmebex.mobile.activity.login

import com.valmebex.mobile.activity.ProgressScreenView

interface LoginView : ProgressScreenView {
    fun navigateToCodeEntry(phone: String)
    fun showPhoneError(message: Int)

    override fun showProgress()
    fun showLoading()
    fun hideLoading()
    fun showError(message: Int)
}
