/*
 * Implements MarketBinder by passing each call on to AppPreferences, ApiService,
 * ProfileRepository, LogoutManager or App, by launching app activities, and by logging Facebook
 * app events through AppEventsLogger. Most properties and getters read one AppPreferences value on
 * every access, and most setters write one. Navigation methods either start an activity directly
 * or hand an Intent to a caller-supplied ActivityResultLauncher, so results reach the caller's own
 * callback. The event methods build their parameters through toBundle, and some also serialize
 * cart products with the injected Gson.
 */
package com.valmebex.mobile.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.intent.startActivity
import com.valmebex.mobile.App
import com.valmebex.mobile.activity.address.AddressBookActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.injection.PendingOrderDialog
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.UrlRoute
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.bitmap.displayPrice
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import com.valmebex.mobile.util.Navigator
import com.valmebex.mobile.util.PhoneUtils
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.math.BigDecimal
import java.util.Currency

class AppGatewayImpl(
    private val app: App,
    private val gson: Gson,
    private val preferencesUtil: AppPreferences,
    private val api: ApiService,
    private val profileDataProvider: ProfileRepository,
    private val authHelper: LogoutManager,
    private val eventsLogger: AppEventsLogger,
) : MarketBinder {

    override val appVersion = "A8.5.0"

    /**
     * Builds a fresh Address holding only title, address, phone and recipientName; any other
     * Address field takes its constructor default.
     */
    private fun Address.toSummary() = Address(title = title, address = address, phone = phone, recipientName = recipientName)

    // Long and Int values keep their type, everything else is stored as text
    private fun toBundle(vararg params: Pair<String, Any>): Bundle {
        // Long is tested before Int, so a Long id stays a Long; a Double such as 12.5 or a Boolean
        // is stored as the string "12.5" or "true".
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putInt(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * Each value here is read from AppPreferences on every access, with nothing cached; the
     * preference read is the one named on the right, e.g. cartCount returns eligibleMileage and
     * userId returns addressId.
     */
    override val marketCart: String get() = preferencesUtil.marketCart

    override val userId: Long get() = preferencesUtil.addressId

    /**
     * Formats the number for the "KR" region; a null result from PhoneUtils becomes an empty
     * string.
     */
    override fun getDisplayName(phone: String?): String = PhoneUtils.formatPhone(phone, "KR").orEmpty()

    override fun getAuthToken() = preferencesUtil.authToken

    override val cartCount: Int get() = preferencesUtil.eligibleMileage

    override val cartTotal: BigDecimal get() = preferencesUtil.bankBonusPercent

    override fun observeLoginState(): BehaviorSubject<Boolean> = preferencesUtil.authChangeObservable

    /**
     * Each default address from ProfileRepository is reduced by toSummary before it reaches
     * subscribers.
     */
    override fun observeDefaultAddress(): Single<Address> = profileDataProvider.getDefaultAddress().map { it.toSummary() }

    override fun observePendingOrder(): BehaviorSubject<Boolean> = preferencesUtil.pendingOrderObservable

    /**
     * Subscribers receive whatever LogoutManager publishes on logoutPublisher.
     */
    override fun observeCartUpdates(): Subject<Boolean> = authHelper.logoutPublisher

    override val isOnline: Boolean get() = preferencesUtil.isBankBonusDialogShown

    override fun getBaseUrl(): String = preferencesUtil.phone

    override fun baseApiEndpoint(): String = preferencesUtil.apiBaseUrl

    override fun hasPendingOrder(): Boolean = preferencesUtil.hasPendingOrder

    override fun setLoading(loading: Boolean) = preferencesUtil.setBankBonusDialogShown(loading)

    override fun isCartEmpty(): Boolean = preferencesUtil.isCartDeleteTipShown

    override fun hasBonus(): Boolean = preferencesUtil.hasAuthToken

    override fun getUserName(): String = preferencesUtil.fullName

    override val isGuest get() = preferencesUtil.isMileageThresholdReached

    override fun observeAddresses(): Single<List<Address>> = api.getShippingAddresses()

    /**
     * These setters write straight to AppPreferences; the preference written is the one named in
     * the call, e.g. removeAddress stores the id through setAddressId.
     */
    override fun setRefreshing(refreshing: Boolean) = preferencesUtil.setHasPendingOrder(refreshing)

    override fun setNotificationsEnabled(isChecked: Boolean) = preferencesUtil.setCartDeleteTipShown(isChecked)

    override fun saveToken(value: String) = preferencesUtil.setMarketCart(value)

    override fun removeAddress(addressId: Long) = preferencesUtil.setAddressId(addressId)

    /**
     * Starts PaymentHistoryActivity from the given context, with no extras.
     */
    override fun openLogin(context: Context) = context.startActivity<PaymentHistoryActivity>()

    /**
     * The gateway passes itself to Navigator along with the url.
     */
    override fun openUrl(context: Context, url: String) = Navigator.navigateTo(context, this, url)

    override fun openOrderHistory(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Launching through the caller's launcher sends LoginActivity's result to the callback the
        // caller registered.
        launcher.launch(Intent(context, LoginActivity::class.java))
    }

    override fun openSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // The "pick" value under "type" is read by AddressBookActivity.
        val intent = Intent(context, AddressBookActivity::class.java)
            .apply { putExtra("type", "pick") }

        launcher.launch(intent)
    }

    override fun openSearch(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // ProfileEditActivity receives "name_setup" under the "type" extra.
        val intent = Intent(context, ProfileEditActivity::class.java)
            .apply { putExtra("type", "name_setup") }

        launcher.launch(intent)
    }

    /**
     * Uses the MarketBinder default implementation unchanged.
     */
    override fun getUrlRoutes(): List<UrlRoute> = super.getUrlRoutes()

    override fun startForResult(context: Context, requestCode: Int, launcher: ActivityResultLauncher<Intent>) {
        // The requestCode argument is sent as the Int extra "required_amount" to
        // OrderPaymentActivity.
        val intent = Intent(context, OrderPaymentActivity::class.java).apply { putExtra("required_amount", requestCode) }
        launcher.launch(intent)
    }

    /**
     * Delegates to App.applyLocale with the given context.
     */
    override fun openOrders(context: Context) = app.applyLocale(context)

    override fun showConfirmDialog(fragmentManager: FragmentManager, onClose: (() -> Unit)?) {
        val dialog = PendingOrderDialog()
        // The listener is set before the dialog is shown, so its close action reaches onClose; a
        // null onClose leaves it unset.
        dialog.closeClickListener = onClose
        dialog.showPendingOrderAlert(fragmentManager)
    }

    override fun openProductInfo(product: Product) {
        // The display price becomes the event's value to sum; a null product name is logged as an
        // empty description.
        val price = product.displayPrice.toDouble()
        val param = toBundle(
            "fb_content_type" to "product",
            "fb_content_id" to product.id,
            "fb_currency" to "KRW",
            "fb_description" to (product.name ?: ""),
        )
        eventsLogger.logEvent("fb_mobile_content_view", price, param)
    }

    override fun showProductList(query: String, products: List<Product>) {
        val param = mutableListOf(
            "fb_content_type" to "product",
            "fb_search_string" to query,
        )

        // An empty result logs fb_success "0" with no content fields; otherwise names and ids are
        // joined with ", ", e.g. products named "A" and "B" with ids 1 and 2 give "A, B" and "1,
        // 2", and a null name appears as "null".
        if (products.isEmpty()) {
            param.add("fb_success" to "0")
        } else {
            param.add("fb_success" to "1")
            param.add("fb_content" to products.map { it.name }.joinToString())
            param.add("fb_content_id" to products.map { it.id }.joinToString())
        }
        eventsLogger.logEvent("fb_mobile_search", toBundle(*param.toTypedArray()))
    }

    override fun setCartTotal(bonus: BigDecimal) {
        // The bonus amount is logged as the event's value to sum, in KRW.
        eventsLogger.logEvent(
            "fb_mobile_spent_credits",
            bonus.toDouble(),
            toBundle(
                "fb_content_type" to "product",
                "fb_currency" to "KRW",
            ),
        )
    }

    override fun updateCartQuantity(cartProduct: CartProduct, quantity: Int) {
        // The whole CartProduct is logged as Gson JSON, and the quantity as the event's value to
        // sum.
        val param = toBundle(
            "fb_content_type" to "product",
            "fb_content_id" to cartProduct.productId,
            "fb_content" to gson.toJson(cartProduct),
            "fb_currency" to "KRW",
        )
        eventsLogger.logEvent("fb_mobile_add_to_cart", quantity.toDouble(), param)
    }

    override fun setCartSummary(amount: BigDecimal, products: List<CartProduct>) {
        // The item count stays an Int in the bundle; ids go out as a JSON array here, unlike the
        // comma-joined ids in the checkout and search events.
        val param = toBundle(
            "fb_num_items" to products.size,
            "fb_content_type" to "product",
            "fb_content_id" to gson.toJson(products.map { it.productId }),
            "fb_content" to gson.toJson(products),
        )
        // Logged as a purchase of amount in KRW, using the standard Facebook purchase call rather
        // than logEvent.
        eventsLogger.logPurchase(amount, Currency.getInstance("KRW"), param)
    }

    override fun setCartDataProvider(cart: CartManager) {
        // The products and total are read from the cart before the event is built, so the event
        // reflects the cart's contents at this call.
        val products: List<CartProduct> = cart.getCartProducts()
        val value = cart.getPriceInfo().totalPrice.toDouble()
        val param = toBundle(
            "fb_content_type" to "product",
            "fb_content_id" to products.map { it.productId }.joinToString(),
            "fb_num_items" to products.size,
            "fb_payment_info_available" to "1",
            "fb_currency" to "KRW",
            "fb_content" to gson.toJson(products),
        )
        eventsLogger.logEvent("fb_mobile_initiated_checkout", value, param)
    }

    /**
     * The size is stored through setBalance.
     */
    override fun setBadgeCount(size: Int) = preferencesUtil.setBalance(size)
}
