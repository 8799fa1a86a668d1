/*
 * Callbacks the countries presenter uses to show the country list, the loading state, the bank
 * bonus offer and the payment screen.
 */
package com.valmebex.mobile.activity.payment.country

import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.model.PaymentCountry
import java.math.BigDecimal

interface CountriesView : ProgressOverlayView {
    fun showCountries(data: List<PaymentCountry>)

    fun openOrderPayment()

    fun showBankBonus(bonusPercent: BigDecimal)

    fun showLoading()

    fun hideLoading()
}
