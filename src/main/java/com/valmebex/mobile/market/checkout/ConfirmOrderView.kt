/*
 * Callbacks that ConfirmOrderPresenter uses to show order details and bonus amounts and to hand
 * back the chosen bonus.
 */
package com.valmebex.mobile.market.checkout

import com.valmebex.mobile.mvp.MvpView

interface ConfirmOrderView : MvpView {

    fun showOrderDetails(name: String, phone: String, address: String, totalAmount: Int)
    fun showBonusSection()
    fun hideBonusSection()
    fun showUseBonusAmount(amount: Int)
    fun showWithdrawBalance(amount: Int)
    fun notifyBonusChanged(bonusToUse: Int)

}
