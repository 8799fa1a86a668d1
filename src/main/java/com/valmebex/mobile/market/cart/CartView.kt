/*
 * Declares the screen operations a cart presenter can call: switching list, progress, error and
 * empty states, flagging one item by adapter position, and starting checkout or login.
 */
package com.valmebex.mobile.market.cart

import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.mvp.MvpView

interface CartView : MvpView {

	fun showEmptyCart()

	fun showCartUpdated()

	fun startCheckout(
		total: Int,
		isShippingToIsland: Boolean?
		)

	fun showItemErrorAt(adapterPosition: Int)

	fun showProgress()

	fun hideProgress()

	fun showCartItems(cartItems: List<CartItem>)

	fun showError()

	fun showCartList()

	fun showCustomDialog()

	fun hideError()

	fun hideCartList()

	fun showEmptyError()

	fun closeScreen()

	fun showClearCartConfirmation()

	fun showMessage()

	fun launchLogin()
}
