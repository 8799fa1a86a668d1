/*
 * Declares the app-side services that market screens depend on: session and token access, cart
 * state, loading and refresh flags, address lookups, navigation and URL opening. Login and
 * pending-order changes are BehaviorSubjects, so a new subscriber first receives the latest value
 * and then every later change. getUrlRoutes is the only member with a body. It supplies the path
 * patterns that link a URL to the screen class it targets.
 */
package com.valmebex.mobile.di.providers

import android.content.Context
import android.content.Intent
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.UrlRoute
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.math.BigDecimal

interface MarketBinder {
    fun getBaseUrl(): String
    fun baseApiEndpoint(): String
    fun getAuthToken(): String
    fun saveToken(token: String)
    val marketCart: String
    fun hasPendingOrder(): Boolean
    val isGuest: Boolean
    val isOnline: Boolean
    fun setLoading(visible: Boolean)
    /**
     * These streams carry a Boolean per change; collectors react to emissions and treat the
     * value as a flag.
     */
    fun observeLoginState(): BehaviorSubject<Boolean>
    fun observePendingOrder(): BehaviorSubject<Boolean>
    /**
     * CartManager is itself built from a MarketBinder in MarketModule, so the manager can only be
     * handed to the binder here once both objects exist.
     */
    fun setCartDataProvider(cartDataProvider: CartManager)
    /**
     * This is typed as a plain Subject, so callers cannot count on a replayed value when they
     * subscribe, unlike the BehaviorSubject streams above.
     */
    fun observeCartUpdates(): Subject<Boolean>
    val cartCount: Int
    val cartTotal: BigDecimal
    fun isCartEmpty(): Boolean
    fun setCartSummary(total: BigDecimal, products: List<CartProduct>)
    fun setCartTotal(amount: BigDecimal)
    fun updateCartQuantity(cartProduct: CartProduct, newQuantity: Int)
    fun setBadgeCount(count: Int)

    // UI
    fun setNotificationsEnabled(enabled: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun showConfirmDialog(fragmentManager: FragmentManager, callback: (() -> Unit)?)

    // Identity / Session
    val userId: Long
    fun getUserName(): String
    val appVersion: String
    fun observeAddresses(): Single<List<Address>>
    fun hasBonus(): Boolean

    // Address management
    fun startForResult(context: Context, request: Int, callback: ActivityResultLauncher<Intent>)
    fun removeAddress(index: Long)
    /**
     * A Single delivers one Address or an error to each subscriber and sends no later updates.
     */
    fun observeDefaultAddress(): Single<Address>

    // Navigation
    fun openLogin(context: Context)
    fun openProductInfo(product: Product)
    fun openSearch(context: Context, callback: ActivityResultLauncher<Intent>)
    fun openSettings(context: Context, callback: ActivityResultLauncher<Intent>)
    fun openOrderHistory(context: Context, callback: ActivityResultLauncher<Intent>)
    fun openOrders(context: Context)

    fun showProductList(header: String, products: List<Product>)
    fun getDisplayName(phone: String?): String
    /**
     * Builds a new list on each call. Each UrlRoute pairs a regex with a target activity and, when
     * the pattern captures a group, the parameter name for that group. A slug segment must contain
     * a character that is not a digit, '?' or '/', so /categories/12 fits only the id route and
     * /categories/shoes only the slug route. Query values are captured wherever the key sits:
     * /search?page=2&q=shoes&sort=new yields shoes, /share/products?x=1&id=7 yields 7, and
     * /categories/shoes/products?sc=5 yields 5. The search query part is optional, so a bare
     * /search matches with nothing captured.
     */
    fun getUrlRoutes(): List<UrlRoute> =
        listOf(
            UrlRoute(
                """/search(?:\?(?:[^&]*&)*q=([^&]+)(?:&[^&]*)*)?""".toRegex(),
                SearchActivity::class,
                paramName = "query",
            ),
            UrlRoute(
                """/market""".toRegex(),
                MarketActivity::class,
            ),
            UrlRoute(
                """/categories/(\d+)(?:/.*)?""".toRegex(),
                CategoryActivity::class,
                paramName = "category_id",
            ),
            UrlRoute(
                """/categories/([^?/]*[^\d?/]+[^?/]*)(?:/products)?/?""".toRegex(),
                CategoryActivity::class,
                paramName = "slug",
            ),
            UrlRoute(
                """/categories/[^?/]*[^\d?/]+[^?/]*/products\?(?:[^&]*&)*sc=(\d+)(?:&[^&]*)*""".toRegex(),
                CategoryActivity::class,
                paramName = "category_id",
            ),
            UrlRoute(
                """/products/(\d+)(?:/|\?.*)?""".toRegex(),
                ProductInfoActivity::class,
                paramName = "product_id",
            ),
            UrlRoute(
                """/products/([^?/]*[^\d?/]+[^?/]*)(?:/|\?.*)?""".toRegex(),
                ProductInfoActivity::class,
                paramName = "slug",
            ),
            UrlRoute(
                """/share/products\?(?:[^&]*&)*id=(\d+)(?:&[^&]*)*""".toRegex(),
                ProductInfoActivity::class,
                paramName = "product_id",
            ),
            UrlRoute(
                """/my-cart""".toRegex(),
                MyCartActivity::class,
            ),
        )

    fun openUrl(context: Context, url: String)
}
