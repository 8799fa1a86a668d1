package com.valmebex.mobile.market.cart

import app.common.core.types.decimal.nonNullDecimal
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.di.cart.adjustQuantity
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.CartCategoryPriceInfo
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.CartPriceInfo
import com.valmebex.mobile.market.model.CartProductModel
import com.valmebex.mobile.market.model.CartShippingInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.Seller
import com.valmebex.mobile.mvp.BasePresenter
import e.a.r
import e.a.y.c_2
import java.io.IOException
import java.util.concurrent.TimeUnit

class CartPresenter(
    private val marketBinder: MarketBinder,
    private val cartRepository: CartManager,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<CartView>() {


    private var loadDisposable: c_2? = null
    private var refreshDisposable: c_2? = null
    private var selectAll: Boolean? = null

    private var cartItems: MutableList<CartItem> = ArrayList()

    // Reloads the cart one second after the last change, cancelling any pending reload
    private fun scheduleRefresh() {
        // Both the pending timer and any load already running are disposed, so a burst of quantity
        // changes ends in a single reload after the last one.
        refreshDisposable?.f()
        loadDisposable?.f()
        refreshDisposable = r.w(1000L, TimeUnit.MILLISECONDS)
            .v(e.a.d0.a_2.a())
            .p(e.a.x.b.a_2.a())
            .h {
                view?.showRefreshing()
            }
            .t({
                // Errors from the timer are ignored; failures of the load itself go to the error
                // handler in loadCart.
                loadCart()
            }, {
            })
    }

    private fun rebuildItems() {
        val categories = cartRepository.getCategories()
        val sellers = cartRepository.getSellers()
        // The list is rebuilt from scratch on each call, so rows never pile up across refreshes.
        cartItems.clear()

        for (category in categories) {
            val products = category.products
            products.forEach { product ->
                cartItems.add(CartProductModel(product))
            }
            if (products.isNotEmpty()) {
                // Compares with compareTo, not equals, so decimals that differ only in scale count
                // as equal; a category whose product total is below its minimum amount gets a
                // price warning row ahead of its shipping row.
                if (nonNullDecimal(category.totalProductPrice).compareTo(nonNullDecimal(category.minAmount)) < 0) {
                    cartItems.add(CartCategoryPriceInfo(category))
                }
                cartItems.add(CartShippingInfo(category.totalShippingFee))
            }
        }
        for (seller in sellers) {
            val products = seller.products
            products.forEach { product ->
                cartItems.add(CartProductModel(product))
            }
            if (products.isNotEmpty()) {
                cartItems.add(CartShippingInfo(seller.totalShippingFee, seller.remainingFreeShippingAmount))
            }
        }
        // The overall price row is added only when at least one product row exists; an empty cart
        // shows no totals.
        if (cartItems.isNotEmpty()) {
            cartItems.add(CartPriceInfo(cartRepository.getPriceInfo()))
        }
        view?.showItems(cartItems)
    }

    private fun updateQuantity(product: Product, delta: Int) {
        val oldQuantity = product.quantity
        adjustQuantity(product, delta)
        // Saving, rebuilding and reloading only happen when adjustQuantity actually changed the
        // quantity, so a change it refuses causes no reload.
        if (oldQuantity != product.quantity) {
            cartRepository.addProduct(product, true)
            rebuildItems()
            scheduleRefresh()
        }
    }


    private fun validateCheckout() {
        val binder: MarketBinder = marketBinder
        if (binder.hasBonus()) {
            val sellers = cartRepository.getSellers()
            var found = false
            for (seller in sellers) {
                val products = seller.products
                for (product in products) {
                    if (product.stockStatus == "OUT_OF_STOCK") {
                        found = true
                        break
                    }
                }
            }
            if (found) {
                view?.showOutOfStock()
            } else {
                // The first category still under its minimum amount blocks checkout: its error is
                // switched on and the list scrolls to it, before the select-all choice is checked.
                for (x in cartItems) {
                    if (x is CartCategoryPriceInfo) {
                        x.errorEnabled = true
                        view?.scrollToItem(cartItems.indexOf(x))
                        return
                    }
                }
                // A null selectAll means setSelectAll was never called, so checkout waits until
                // the user makes that choice.
                if (selectAll == null) {
                    view?.showSelectAllRequired()
                } else {
                    view?.openCheckout(cartRepository.getPriceInfo().totalPrice.toInt(), selectAll)
                }
            }
        } else {
            view?.showNothingToCheckout()
        }
    }


    fun cancelLoad() {
        loadDisposable?.f()
    }

    fun setSelectAll(selected: Boolean) {
        selectAll = selected
        loadCart()
    }

    fun onCheckout() {
        if (cartRepository.getCount() > 0) {
            validateCheckout()
        } else {
            view?.showCheckoutBlocked()
        }
    }

    fun onClearCart() {
        cartRepository.loadCart()
        if (cartRepository.getCount() > 0) {
            loadCart()
        } else {
            view?.showEmptyCart()
        }
    }

    fun reloadCart() {
        cartRepository.saveCart()
    }

    fun removeProduct(product: Product) {
        cartRepository.removeProduct(product)
        if (cartRepository.getCount() > 0) {
            rebuildItems()
            scheduleRefresh()
        } else {
            view?.showEmptyCart()
        }
    }

    fun onExitRequested(force: Boolean) {
        // A cart with one or no entries is cleared without asking, as is any forced exit.
        if (force || cartRepository.getCount() <= 1) {
            cartRepository.clearCart()
            view?.showEmptyCart()
        } else {
            view?.showExitConfirm()
        }
    }

    fun decreaseQuantity(product: Product) {
        updateQuantity(product, -1)
    }

    fun onPageShown() {
        marketBinder.setNotificationsEnabled(true)
    }

    fun increaseQuantity(product: Product) {
        updateQuantity(product, 1)
    }

    fun loadCart() {
        // loadDisposable is overwritten without disposing the previous load; only scheduleRefresh
        // and cancelLoad dispose it.
        loadDisposable = marketDataProvider.getGroupedProducts(cartRepository.getCartProducts(), selectAll)
            .o { productsBySeller: ProductsBySeller ->
                cartRepository.loadProducts(productsBySeller)
                // A null sellers list becomes empty so the success handler gets a non-null list.
                productsBySeller.sellers ?: emptyList()
            }
            .h { p: c_2? ->
                view?.showProgress()
                view?.showRefreshing()
            }
            .f { view?.hideLoading() }
            .t({ sellers: List<Seller>? ->
                view?.hideRefreshing()
                rebuildItems()
                // The multi-seller notice needs more than one cart entry and the binder reporting
                // a non-empty cart.
                if (cartRepository.getCount() > 1 && !marketBinder.isCartEmpty()) {
                    view?.showMultiSellerNotice()
                }
            }, { throwable: Throwable? ->
                view?.hideProgress()
                // An IOException is shown as a network error; every other failure gets the generic
                // message.
                if (throwable is IOException) {
                    view?.showNetworkError()
                } else {
                    view?.showGenericError()
                }
            })
    }
}
