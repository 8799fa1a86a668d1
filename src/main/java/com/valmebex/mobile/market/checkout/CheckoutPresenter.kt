/*
 * Drives the checkout screen: it picks a delivery address, lets a photo stand in for the typed
 * address, checks the inputs and sends the order to MarketApi. loadCheckout sets bonusLimit and
 * useBonus and starts the address and pending-order streams. checkDelivery then checks the inputs
 * and opens the confirmation, and placeOrder submits with a given bonus amount. selectedAddress,
 * photo, houseRoom and comment are shared state: an attached photo moves both the checks and the
 * order payload from the address text to houseRoom. Every Rx subscription is kept in disposables
 * and ends in onDestroy.
 */
package com.valmebex.mobile.market.checkout

import android.graphics.Bitmap
import android.net.Uri
import app.types.nonNullDecimal
import app.types.toLongOrZero
import com.valmebex.mobile.R
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class CheckoutPresenter(
    private val marketBinder: MarketBinder,
    private val bitmapUtils: BitmapLoader,
    private val cartData: CartManager,
    private val api: MarketApi
) : BasePresenter<CheckoutView>() {

    /**
     * Every subscription made in this class goes in here, so onDestroy can end them all at once.
     */
    private val disposables = CompositeDisposable()
    private var bonusLimit = 0
    /**
     * Replaced by each address stream emission, the default-address load, selectAddress and
     * useProfileAddress; its address text is set to null when a photo is attached.
     */
    private var selectedAddress: Address? = null
    private var houseRoom: String? = null
    private var comment: String? = null
    /**
     * When non-null, houseRoom becomes required and the image is sent as Base64 in place of the
     * address text and id.
     */
    private var photo: Bitmap? = null
    /**
     * Passed unchanged to the API as isShippingToIsland.
     */
    private var useBonus = false

    fun loadCheckout(bonusLimit: Int, useBonus: Boolean) {
        this.bonusLimit = bonusLimit
        this.useBonus = useBonus

        // Each emission picks the address whose id equals marketBinder.userId, and the default
        // address is loaded when none matches. Errors are ignored, and doFinally hides the loading
        // indicator when the stream ends or is disposed.
        disposables.add(
            marketBinder.observeAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({ addresses ->
                    val selected = addresses.firstOrNull { it.id == marketBinder.userId }
                    if (selected == null) {
                        loadDefaultAddress()
                    } else {
                        selectedAddress = selected
                        view?.showAddress(selected)
                    }
                }, { })
        )

        // Updates bonus availability each time the pending-order stream emits;
        // updateBonusVisibility instead reads hasPendingOrder once, on demand.
        disposables.add(
            marketBinder.observePendingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBonusVisible ->
                    view?.setBonusAvailable(isBonusVisible)
                }, { })
        )
    }

    private fun loadDefaultAddress() {
        val disposable = marketBinder.observeDefaultAddress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ defaultAddress ->
                selectedAddress = defaultAddress
                view?.showAddress(defaultAddress)
            }, {
                // If the default address fails to load, a fallback is built only from the user
                // name and getBaseUrl values, so the screen still has a recipient to show.
                val fallback = Address(
                    recipientName = marketBinder.getUserName(),
                    phone = marketBinder.getBaseUrl()
                )
                selectedAddress = fallback
                view?.showAddress(fallback)
            })
        disposables.add(disposable)
    }

    fun reset() {
        // The bitmap is recycled before it is dropped, so it must not be drawn afterwards. The
        // address text that attachPhoto cleared is not restored, so a later checkDelivery without
        // a photo needs a newly chosen address.
        photo?.recycle()
        photo = null
        view?.clearPhoto()
        view?.showAddPhotoButton()
        view?.hideRemovePhotoButton()
        view?.hidePhotoControls()
    }

    fun updateBonusVisibility() {
        view?.setBonusAvailable(marketBinder.hasPendingOrder())
    }

    fun selectAddress(address: Address) {
        selectedAddress = address
        // Keeps the attachPhoto rule that an order with a photo has no address text; this changes
        // the passed object itself.
        if (photo != null) {
            address.address = null
        }
        view?.showAddress(address)
        view?.updateSummary()
    }

    fun useProfileAddress() {
        // Replaces any earlier selection with one built only from binder values; unlike
        // selectAddress it does not refresh the summary.
        val profileAddress = Address(
            phone = marketBinder.getBaseUrl(),
            recipientName = marketBinder.getUserName()
        )
        selectedAddress = profileAddress
        view?.showAddress(profileAddress)
    }

    /**
     * Stops at the first failure, in this order: recipient name, phone, then houseRoom if a photo
     * is attached or the address text if not. A null selectedAddress fails the name check. comment
     * and houseRoom are stored before the checks, so placeOrder uses them even when a check fails.
     */
    fun checkDelivery(comment: String?, houseRoom: String) {
        this.comment = comment
        this.houseRoom = houseRoom

        if (selectedAddress?.recipientName.isNullOrBlank()) {
            view?.showNameRequired()
            return
        }
        if (selectedAddress?.phone.isNullOrBlank()) {
            view?.showErrorMessage(R.string.error_input_phone)
            return
        }
        if (photo != null) {
            if (houseRoom.isBlank()) {
                view?.showFieldError(R.string.error_input_house_room)
                return
            }
            // On the photo path the confirmation dialog still follows this prompt.
            view?.showPhotoConfirm()
        } else {
            if (selectedAddress?.address.isNullOrBlank()) {
                view?.showErrorMessage(R.string.error_input_address)
                return
            }
        }
        // The bonusLimit from loadCheckout is what the confirmation view receives as its total
        // amount.
        view?.showConfirmDialog(selectedAddress, bonusLimit)
    }

    fun attachPhoto(uri: Uri) {
        // Loads the picked image off the main thread with 960, 960 as size arguments. On success
        // the photo replaces the address text, which is cleared and shown again. Only
        // SecurityException, FileNotFoundException and OutOfMemoryError show a message; any other
        // error is dropped.
        val disposable = bitmapUtils.loadBitmap(uri, 960, 960)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                photo = bitmap
                selectedAddress?.address = null
                selectedAddress?.let { view?.showAddress(it) }
                view?.showPhoto(bitmap)
                view?.showPhotoControls()
                view?.showRemovePhotoButton()
                view?.updateSummary()
            }, { error ->
                when (error) {
                    is java.lang.SecurityException -> view?.showErrorMessage(R.string.no_permission_error)
                    is java.io.FileNotFoundException -> view?.showErrorMessage(R.string.no_file_error)
                    is OutOfMemoryError -> view?.showErrorMessage(R.string.file_too_large_error)
                }
            })
        disposables.add(disposable)
    }

    /**
     * Orders without a photo send the address text and id. Orders with a photo send houseRoom as
     * the address, the image as Base64 and a null id. For example, with no photo and a null
     * address text, the API gets an empty address string.
     */
    fun placeOrder(bonus: Int) {
        val photoBase64 = if (photo != null) bitmapUtils.toBase64(photo!!) else ""
        view?.showLoading()

        // The three lists are parallel and in cart order, so index i in each describes the same
        // cart line.
        val products = cartData.getCartProducts()
        val prodIds = products.map { it.productId }
        val quantities = products.map { it.quantity }
        val variantIds = products.map { it.variantId }

        val addressStr: String?
        val addressId: Long?

        if (photo == null) {
            addressStr = selectedAddress?.address
            addressId = selectedAddress?.id
        } else {
            addressStr = houseRoom
            addressId = null
        }

        // Only the digits of the selected phone are sent.
        val disposable = api.placeOrder(
            phone = ShareHelper.extractDigits(selectedAddress?.phone),
            address = addressStr.orEmpty(),
            addressImage = photoBase64,
            usedBonus = bonus,
            products = prodIds,
            quantities = quantities,
            variants = variantIds,
            comment = comment,
            client = marketBinder.appVersion,
            isShippingToIsland = useBonus,
            shippingAddressId = addressId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs for every successful response, whatever its status, before the second
                // doOnSuccess and the subscriber.
                marketBinder.setCartDataProvider(cartData)
                marketBinder.removeAddress(selectedAddress?.id.toLongOrZero())
            }
            .doOnSuccess { status ->
                if (status.status == "SUCCESS" || status.status == "WAITING_FOR_PAYMENT") {
                    // The server's orderAmount is used first; the cart's own total is used only
                    // when it is null.
                    val total = status.orderAmount ?: cartData.getPriceInfo().totalPrice
                    marketBinder.setCartSummary(total, products)
                    if (bonus > 0) {
                        marketBinder.setCartTotal(BigDecimal.valueOf(bonus.toLong()))
                    }
                }
            }
            .subscribe({ response ->
                view?.hideLoading()
                // The cart is cleared and saved only for the two statuses that create an order.
                // HAS_PENDING_PAYMENT and unknown statuses leave it as it is.
                if (response.status == "SUCCESS" || response.status == "WAITING_FOR_PAYMENT") {
                    cartData.clearCart()
                    cartData.saveCart()
                    response.balance?.let { marketBinder.setBadgeCount(it.toInt()) }
                }
                when (response.status) {
                    "SUCCESS" -> view?.showOrderSuccess()
                    "HAS_PENDING_PAYMENT" -> {
                        view?.showPendingPayment()
                        marketBinder.setRefreshing(true)
                    }
                    "WAITING_FOR_PAYMENT" -> {
                        response.orderAmount?.let { view?.showPaymentAmount(it.nonNullDecimal().toInt()) }
                        marketBinder.setRefreshing(true)
                    }
                    else -> view?.showOrderError()
                }
            }, {
                // A failed request ends loading and shows the generic order error; the cart is
                // kept.
                view?.hideLoading()
                view?.showOrderError()
            })

        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the composite disposes anything added later straight away, so this
        // presenter cannot start new work.
        disposables.dispose()
        disposables.clear()
    }
}
