/*
 * Works out the confirmation details and bonus split for ConfirmOrderView. showCheckoutInfo must
 * run first, because it sets the total and, for guests, the maximum bonus that setUseBonus and
 * confirmOrder rely on.
 */
package com.valmebex.mobile.market.checkout

import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.mvp.BasePresenter

class ConfirmOrderPresenter(
    private val marketBinder: MarketBinder
) : BasePresenter<ConfirmOrderView>() {

    private var totalAmount: Int = 0
    private var maxBonus: Int = 0
    private var bonusToUse: Int = 0


    fun showCheckoutInfo(address: Address?, totalAmount: Int) {
        view?.showOrderDetails(
            address?.recipientName.orEmpty(),
            marketBinder.getDisplayName(address?.phone).orEmpty(),
            address?.address.orEmpty(),
            totalAmount
        )
        this.totalAmount = totalAmount
        if (marketBinder.isGuest) {
            // A guest may use at most the smaller of the total and cartCount. For example, a total
            // of 5000 and a cartCount of 1200 give 1200. setUseBonus() then starts at 0 bonus and
            // shows 5000 to withdraw; choosing the bonus shows 3800.
            maxBonus = totalAmount.coerceAtMost(marketBinder.cartCount)
            view?.hideBonusSection()
            view?.showUseBonusAmount(maxBonus)
            setUseBonus()
        } else {
            view?.showBonusSection()
        }
    }

    fun setUseBonus(useBonus: Boolean = false) {
        // For non-guests maxBonus stays 0 unless an earlier guest call set it, so either choice
        // uses 0.
        bonusToUse = if (useBonus) maxBonus else 0
        view?.showWithdrawBalance(totalAmount - bonusToUse)
    }

    fun confirmOrder() {
        view?.notifyBonusChanged(bonusToUse)
    }

}
