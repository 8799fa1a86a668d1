/*
 * Screen contract that OrderPaymentPresenter drives: loading and progress indicators, order detail
 * sections, payment dialogs and options, and result messages. The presenter calls these from its
 * main thread callbacks.
 */
package com.valmebex.mobile.market.order

import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.mvp.MvpView
import java.math.BigDecimal

interface OrderPaymentView : MvpView {

    fun showDetails()

    fun clearDetails()

    fun showOrderShipped(orderId: Long)

    fun showPaymentPending()

    fun showCartCount(count: Int)

    fun showLoading()

    fun hideLoading()

    fun showProgress()

    fun hideProgress()

    fun disableButtons()

    fun hidePaymentButtons()

    fun showLoadError()

    fun showNetworkError()

    fun showError()

    fun showStatus(status: String)

    /**
     * Amounts here are the Int sums computed from product prices and the shipping fee.
     */
    fun showPriceBreakdown(productsTotal: Int, deliveryPrice: Int, totalPrice: Int)

    fun showShippingAddress(primaryShippingAddress: String?, extraShippingAddress: String?)

    fun showOrderMessage(message: String?)

    fun showProducts(products: List<Product>)

    /**
     * The total comes from the binder's BigDecimal cart total, not from the order's own sum.
     */
    fun showPaymentDialog(totalPrice: BigDecimal, useBonus: Boolean)

    fun showPaymentOptions(quantity: Int, totalPrice: BigDecimal, shouldUseBonus: Boolean)

    fun showNotEnoughFunds(price: Int)

    fun openCart()

    fun close()

    fun showToast(stringRes: Int)
}
