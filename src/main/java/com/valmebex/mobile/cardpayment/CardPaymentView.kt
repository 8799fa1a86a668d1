/*
 * Declares the screen callbacks that CardPaymentPresenter drives: amounts, field errors, saved
 * card details, the birth date picker, the loader and payment outcomes. It extends NoInternetView,
 * whose showNoInternet the presenter calls on IOException failures.
 */
package com.valmebex.mobile.cardpayment

import com.valmebex.mobile.activity.NoInternetView

interface CardPaymentView : NoInternetView {
    fun showTotalAmount(text: String)

    fun setPaymentInProgress(inProgress: Boolean)

    fun hideAmountError()

    fun hideCardNumberError()

    fun showSavedCardName(cardNumber: String?)

    fun showAmountHint(text: String)

    fun showCardNumberError()

    fun hidePinError()

    fun hideBirthDateError()

    fun showSelectedAmount(text: String)

    fun showMinimumAmountWarning()

    fun showSavedCardExpiry(expMonth: String?, expYear: String?)

    fun showBirthDateError()

    /**
     * The presenter passes the encryption preference flag and whether the secure store has a saved
     * card.
     */
    fun showBonusSwitch(showBonusLabel: Boolean, hasSavedDetails: Boolean)

    fun showBirthDate(text: String?)

    fun showLoader()

    fun hideLoader()

    fun showDatePicker(year: Int, month: Int, day: Int)

    fun showPinError()

    fun showDirectPaymentSuccess()

    fun showPaymentError()

    fun showPaymentSuccess()

    fun showDirectPaymentMode()

    fun showBalanceExceeded()
}
