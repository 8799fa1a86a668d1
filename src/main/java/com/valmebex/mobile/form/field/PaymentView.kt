/*
 * Display contract that PaymentPresenter drives: range hints from validation, switching between
 * the "KRW" withdraw side and the service-currency charge side, an amount field for each side, and
 * the bonus display.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.mvp.MvpView
import java.math.BigDecimal

interface PaymentView : MvpView {
    fun showInvalidMessage()
    fun showKrwRange(amountMin: BigDecimal, amountMax: BigDecimal)
    fun showForeignRange(amountMin: BigDecimal, amountMax: BigDecimal)
    fun hideRangeHint()

    fun showWithdrawMode()

    fun showChargeMode()

    fun showKrwMode()

    fun showServiceMode()

    fun showServiceCurrency(currency: String)

    fun hideServiceCurrency()

    fun showLabels(withdrawLabel: String?, chargeLabel: String?)

    fun showWithdrawInput(amount: BigDecimal)

    fun showChargeAmount(amount: BigDecimal)

    /**
     * Called when switching to withdraw mode, with the stored withdraw input.
     */
    fun showWithdrawReset(amount: BigDecimal)

    fun showChargeInput(amount: BigDecimal)

    fun showBonus(percent: BigDecimal, bonus: BigDecimal)

    fun hideBonus()
}
