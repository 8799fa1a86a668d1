/*
 * Lists the callbacks the payment presenter drives: provider name, logo and services, the selected
 * service, the form, the next provider and server error messages. Progress and other screen states
 * come from ProgressScreenView.
 */
package com.valmebex.mobile.activity.payment

import com.valmebex.mobile.activity.ProgressScreenView
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentProvider
import com.valmebex.mobile.model.PaymentProviderService

interface PaymentView : ProgressScreenView {
    fun showService(service: PaymentProviderService)

    fun showProvider(provider: PaymentProvider)

    fun showProviderName(name: String?)

    fun showForm(form: PaymentForm)

    fun showLogo(logo: String?)

    fun showServices(services: List<PaymentProviderService>)

    /**
     * Shows a server-supplied message; showUnknownError covers failures without one.
     */
    fun showError(text: String)
}
