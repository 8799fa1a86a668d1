/*
 * Keeps a cart screen in step with the cart held by the CartManager: it flattens categories and
 * sellers into one list of rows for the view, and reloads grouped product data through
 * getGroupedProducts. Quantity changes and removals update the repository and rebuild the rows at
 * once, then schedule a reload one second later that replaces any pending or running one.
 * onCheckout runs several checks in turn before startCheckout is called. loadSavedCart should run
 * before the first load so the cart is restored first.
 */
package com.valmebex.mobile.market.cart

import app.types.nonNullDecimal
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.bitmap.adjustQuantity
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class CartPresenter(
    private val marketBinder: MarketBinder,
    private val cartRepository: CartManager,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<CartView>() {


    /**
     * The current load subscription; cancelLoad and scheduleRefresh dispose it, and loadCart
     * reassigns it.
     */
    private var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    /**
     * Stays null until setSelectAll is called; it is passed to getGroupedProducts, and checkout
     * shows an empty error while it is null.
     */
    private var selectAll: Boolean? = null

    /**
     * Rows appear in this order: for each category, its products, an optional minimum-amount row
     * and a shipping row; then for each seller, its products and a shipping row; then one price
     * row at the end if there are any rows.
     */
    private var cartItems: MutableList<CartItem> = ArrayList()

    // Reloads the cart one second after the last change, cancelling any pending reload
    private fun scheduleRefresh() {
        // Disposing both the timer and the load means a burst of edits gives a single reload, and
        // a load started before the edit cannot deliver after it.
        refreshDisposable?.dispose()
        loadDisposable?.dispose()
        // For example, taps at 0, 400 and 900 ms leave only the last timer, so loadCart runs at
        // about 1900 ms.
        refreshDisposable = Single.timer(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.hideError()
            }
            .subscribe({
                loadCart()
            }, {
            })
    }

    private fun rebuildItems() {
        val categories = cartRepository.getCategories()
        val sellers = cartRepository.getSellers()
        // Cleared in place, so the view receives the same list instance each time.
        cartItems.clear()

        for (category in categories) {
            val products = category.products
            products.forEach { product ->
                cartItems.add(CartProductModel(product))
            }
            if (products.isNotEmpty()) {
                // If the total is below the minimum, for example 8 against 10, compareTo gives a
                // negative value and a minimum-amount row is added.
                if (nonNullDecimal(category.totalProductPrice).compareTo(nonNullDecimal(category.minAmount)) < 0) {
                    cartItems.add(CartCategoryPriceInfo(category))
                }
                // A category with no products adds no info or shipping row.
                cartItems.add(CartShippingInfo(category.totalShippingFee))
            }
        }
        for (seller in sellers) {
            val products = seller.products
            products.forEach { product ->
                cartItems.add(CartProductModel(product))
            }
            if (products.isNotEmpty()) {
                // Seller shipping rows also carry the amount remaining for free shipping, and
                // sellers get no minimum check.
                cartItems.add(CartShippingInfo(seller.totalShippingFee, seller.remainingFreeShippingAmount))
            }
        }
        if (cartItems.isNotEmpty()) {
            cartItems.add(CartPriceInfo(cartRepository.getPriceInfo()))
        }
        view?.showCartItems(cartItems)
    }

    private fun updateQuantity(product: Product, delta: Int) {
        val oldQuantity = product.quantity
        product.adjustQuantity(delta)
        // If adjustQuantity leaves the quantity unchanged, nothing is saved, rebuilt or reloaded.
        if (oldQuantity != product.quantity) {
            cartRepository.addProduct(product, true)
            rebuildItems()
            scheduleRefresh()
        }
    }


    private fun validateCheckout() {
        val binder: MarketBinder = marketBinder
        // When hasBonus is false, the view is sent to login and no other check runs.
        if (binder.hasBonus()) {
            val sellers = cartRepository.getSellers()
            var found = false
            // Only seller products are scanned for OUT_OF_STOCK. Category products are not
            // scanned.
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
                view?.showCartUpdated()
            } else {
                // The first category row below its minimum is flagged and its index is shown, and
                // checkout stops there.
                for (x in cartItems) {
                    if (x is CartCategoryPriceInfo) {
                        x.isErrorEnabled = true
                        view?.showItemErrorAt(cartItems.indexOf(x))
                        return
                    }
                }
                if (selectAll == null) {
                    view?.showEmptyError()
                } else {
                    view?.startCheckout(cartRepository.getPriceInfo().totalPrice.toInt(), selectAll)
                }
            }
        } else {
            view?.launchLogin()
        }
    }


    fun cancelLoad() {
        loadDisposable?.dispose()
    }

    fun setSelectAll(selected: Boolean) {
        selectAll = selected
        loadCart()
    }

    fun onCheckout() {
        // An empty cart closes the screen instead of validating.
        if (cartRepository.getCount() > 0) {
            validateCheckout()
        } else {
            view?.closeScreen()
        }
    }

    fun loadSavedCart() {
        // Restores the stored cart before the count is checked.
        cartRepository.loadCart()
        if (cartRepository.getCount() > 0) {
            loadCart()
        } else {
            view?.showEmptyCart()
        }
    }

    fun saveCart() {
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
        // Carts with one item or fewer are cleared without asking for confirmation.
        if (force || cartRepository.getCount() <= 1) {
            cartRepository.clearCart()
            view?.showEmptyCart()
        } else {
            view?.showClearCartConfirmation()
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
        // The map step stores the fetched data in the repository. The success handler then
        // rebuilds the rows from the repository and does not use the emitted sellers.
        loadDisposable = marketDataProvider.getGroupedProducts(cartRepository.getCartProducts(), selectAll)
            .map { productsBySeller: ProductsBySeller ->
                cartRepository.loadProducts(productsBySeller)
                productsBySeller.sellers ?: emptyList()
            }
            .doOnSubscribe { p: Disposable? ->
                view?.showProgress()
                view?.hideError()
            }
            .doFinally { view?.hideProgress() }
            .subscribe({ sellers: List<Seller>? ->
                view?.showCartList()
                rebuildItems()
                // The dialog is shown only when more than one item is in the cart and marketBinder
                // does not report an empty cart.
                if (cartRepository.getCount() > 1 && !marketBinder.isCartEmpty()) {
                    view?.showCustomDialog()
                }
            }, { throwable: Throwable? ->
                view?.hideProgress()
                // IOException failures go to showError. All other errors go to showMessage.
                if (throwable is IOException) {
                    view?.showError()
                } else {
                    view?.showMessage()
                }
            })
    }
}
