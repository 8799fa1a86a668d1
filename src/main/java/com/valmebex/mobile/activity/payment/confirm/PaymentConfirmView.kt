/*
 * Lists the callbacks a payment confirmation screen must handle. They cover the form header,
 * amount rows, the field list and outcome callbacks for success, a pending payment, insufficient
 * funds, receipt HTML and the web form handoff. Progress display comes from ProgressScreenView.
 */
package com.valmebex.mobile.activity.payment.confirm

import com.valmebex.mobile.activity.ProgressScreenView
import com.valmebex.mobile.model.FormField
import java.math.BigDecimal

interface PaymentConfirmView : ProgressScreenView {

    fun setFormName(name: String?)
    fun setPaymentType(type: String?)
    fun setServiceName(name: String?)
    fun setProviderLogo(logo: String?)
    fun showChargeAmount(amount: BigDecimal, label: String, currency: String)
    fun showBalanceWithdraw(amount: BigDecimal, label: String, currency: String)
    fun showBonusWithdraw(amount: BigDecimal)
    fun showBankWithdraw(amount: BigDecimal)
    fun showBonusAmount(amount: BigDecimal)
    fun showFields(fields: List<FormField>)
    fun clearFieldErrors()
    fun showBonusBanner()
    fun onPendingPayment()
    fun openWebForm(formJson: String)
    fun onPaymentSuccess()
    fun onNotEnoughFunds()
    fun showReceiptHtml(html: String)
    fun showTotals()
}
