/*
 * Loads one order's details, shows its price breakdown, status, address and products, and then
 * pays or cancels the order's transaction. start must run first: it stores the order id that
 * loadDetails uses and subscribes to cart count changes. bindDetails stores the transaction id,
 * bonus flag and total from the loaded details, and the pay and cancel paths read these values.
 * Before the details arrive, payForTransaction and cancelTransaction return without doing
 * anything. Network calls run on the io scheduler and report to the view on the main thread, and
 * most of their subscriptions are disposed in onDestroy.
 */
package com.valmebex.mobile.market.order

import app.types.isTrue
import app.types.nonNullDecimal
import app.types.toLongOrZero
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.OrderDetails
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.math.BigDecimal

class OrderPaymentPresenter(
    private val api: MarketApi,
    private val cartData: CartManager,
    private val marketBinder: MarketBinder
) : BasePresenter<OrderPaymentView>() {

    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until start stores the real id.
     */
    private var orderId = 0L
    /**
     * Null until details load, or when the order has no transaction. Payment and cancellation
     * return early while it is null.
     */
    private var transactionId: Long? = null
    /**
     * Copied from the details. When true, onPayClicked skips the other branches and pays with
     * bonus.
     */
    private var shouldUseBonus = false
    /**
     * Sum of product lines plus delivery fee, set in bindDetails. It caps the quantity passed to
     * showPaymentOptions.
     */
    private var total = 0

    fun start(orderId: Long) {
        this.orderId = orderId
        loadDetails()

        // The emitted value is ignored and cartData.count is read instead. Errors are swallowed by
        // the empty handler.
        val countDisposable = cartData.countSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: Int ->
                view?.showCartCount(cartData.count)
            }, { })

        // Disposed together with the detail and payment calls in onDestroy.
        disposables.add(countDisposable)
    }

    fun onOpenCartClicked() {
        view?.openCart()
    }

    fun addProductToCart(product: Product) {
        // The id is filled from productId before the cart check, so the product carries it when it
        // is checked and added.
        product.id = product.productId.toLongOrZero()

        if (cartData.containsProduct(product)) {
            view?.showToast(StringRes.productAlreadyInCart)
        } else {
            cartData.addProduct(product)
            view?.showToast(StringRes.productAddedToCart)
        }
    }

    fun loadDetails() {
        // The old order content is cleared first so that it does not stay on screen during a
        // reload.
        view?.clearDetails()
        view?.showLoading()

        val disposable = api.getOrderDetails(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                view?.hideLoading()
                bindDetails(details)
                view?.showCartCount(cartData.count)
            }, { throwable ->
                view?.hideLoading()
                // The load error is shown for every failure. The network error is shown in
                // addition only for an IOException.
                view?.showLoadError()

                if (throwable is IOException) {
                    view?.showNetworkError()
                }
            })

        disposables.add(disposable)
    }

    fun onPayClicked() {
        // Branch order matters: a bonus flag from the details wins, then non-guests pay without
        // bonus. Only guests get the options sheet, where, for example, total 12000 and a cart
        // count of 3 give quantity 3.
        when {
            shouldUseBonus -> {
                startPayment(shouldUseBonus = true)
            }

            !marketBinder.isGuest -> {
                startPayment(shouldUseBonus = false)
            }

            else -> {
                view?.showPaymentOptions(
                    quantity = minOf(total, marketBinder.cartCount),
                    totalPrice = marketBinder.cartTotal,
                    shouldUseBonus = hasBonusToUse()
                )
            }
        }
    }

    fun payForTransaction(useBonus: Boolean) {
        // Nothing can be paid until bindDetails has stored a transaction id.
        val transactionId = transactionId ?: return

        view?.showProgress()
        view?.disableButtons()

        val disposable = api.payForTransaction(
            transactionId = transactionId,
            shouldUseBonus = useBonus
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view?.hideProgress()

                when (result.status) {
                    "SUCCESS" -> {
                        view?.close()
                    }

                    "NOT_ENOUGH_FUNDS" -> {
                        // toInt drops any fraction of the amount, so 1500.75 is shown as 1500.
                        view?.showNotEnoughFunds(result.orderAmount.nonNullDecimal().toInt())
                    }

                    else -> {
                        view?.showError()
                    }
                }
            }, { throwable ->
                view?.hideProgress()

                if (throwable is IOException) {
                    view?.showNetworkError()
                } else {
                    view?.showError()
                }
            })

        disposables.add(disposable)
    }

    fun cancelTransaction() {
        val transactionId = transactionId ?: return

        view?.showProgress()
        view?.disableButtons()

        // Unlike the other calls this one is not added to disposables, so it is not disposed in
        // onDestroy.
        api.cancelTransaction(transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view?.hideProgress()

                // Any status other than SUCCESS leaves the screen open, hides the payment buttons
                // and shows a generic error.
                if ("SUCCESS" == result.status) {
                    view?.close()
                } else {
                    view?.hidePaymentButtons()
                    view?.showError()
                }
            }, { throwable ->
                view?.hideProgress()
                view?.hidePaymentButtons()

                if (throwable is IOException) {
                    view?.showNetworkError()
                } else {
                    view?.showError()
                }
            })
    }

    fun saveCart() {
        cartData.saveCart()
    }

    fun setLoading(value: Boolean) {
        marketBinder.setLoading(value)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun bindDetails(details: OrderDetails) {
        transactionId = details.transactionId

        // The pending state needs both a transaction and the WAITING_FOR_PAYMENT status; otherwise
        // the payment buttons stay as they are.
        if (transactionId != null && "WAITING_FOR_PAYMENT" == details.orderStatus) {
            view?.showPaymentPending()
            view?.hidePaymentButtons()
        }

        shouldUseBonus = details.shouldUseBonus.isTrue

        // A missing shipping fee counts as 0.
        val deliveryPrice = details.sellerShippingFee ?: 0
        // A null product list becomes empty, and null entries are dropped before summing and
        // display.
        val products = (details.products ?: emptyList()).filterNotNull()

        // Each line adds price times quantity: 3000×2 plus 1500×1 gives 7500, and a fee of 2500
        // makes total 10000.
        var productsTotal = 0
        products.forEach { product ->
            productsTotal += product.price * product.quantity
        }

        total = productsTotal + deliveryPrice

        view?.showPriceBreakdown(
            productsTotal = productsTotal,
            deliveryPrice = deliveryPrice,
            totalPrice = total
        )
        // The shown status text comes from status, while the branching here uses the separate
        // orderStatus field.
        view?.showStatus(details.status.orEmpty())
        view?.showShippingAddress(
            primaryShippingAddress = details.shippingAddress,
            extraShippingAddress = details.shippingAddressImageUrl
        )
        view?.showOrderMessage(details.message)
        view?.showProducts(products)
        view?.showDetails()

        // Only the SHIPPED order status adds the shipped view with this order's id.
        if (details.orderStatus == "SHIPPED") {
            view?.showOrderShipped(orderId)
        }
    }

    private fun startPayment(shouldUseBonus: Boolean) {
        // When bonus can be used, a dialog with the binder's cart total is shown first and the
        // payment itself is not started here; otherwise the payment is sent at once.
        if (hasBonusToUse()) {
            view?.showPaymentDialog(marketBinder.cartTotal, shouldUseBonus)
        } else {
            payForTransaction(shouldUseBonus)
        }
    }

    private fun hasBonusToUse(): Boolean {
        // True only when the binder's cart total is above zero and the binder is not online.
        return marketBinder.cartTotal > BigDecimal.ZERO && !marketBinder.isOnline
    }
}
