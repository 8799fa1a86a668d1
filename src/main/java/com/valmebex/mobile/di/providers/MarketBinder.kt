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
import e.a.e0.b_2
import e.a.r
import java.math.BigDecimal

/**
 * Host-side services the market screens call for session, cart, UI and navigation.
 */
interface MarketBinder {
    val baseUrl: String
    val locale: String
    fun getAuthToken(): String
    fun saveToken(token: String)
    val isDebug: Boolean
    val isGuest: Boolean
    val isOnline: Boolean
    fun setLoading(visible: Boolean)
    /**
     * The b_2 streams carry a Boolean per change; collectors react to emissions and treat the
     * value as a flag.
     */
    fun observeLoginState(): b_2<Boolean>
    fun observeFavoritesChanged(): b_2<Boolean>
    fun setCartDataProvider(cartDataProvider: CartManager)
    fun observeCartUpdates(): b_2<Boolean>
    val cartCount: Int
    val cartTotal: BigDecimal
    val isCartEmpty: Boolean
    /**
     * Total and product list are set together so the summary stays consistent with the cart
     * contents.
     */
    fun setCartSummary(total: BigDecimal, products: List<CartProduct>)
    fun setTotalAmount(amount: BigDecimal)
    fun updateCartQuantity(cartProduct: CartProduct, newQuantity: Int)
    fun setBadgeCount(count: Int)

    // UI
    fun setNotificationsEnabled(enabled: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun showDialog(fragmentManager: androidx.fragment.app.n, callback: () -> Unit)

    // Identity / Session
    val userId: Long
    val userName: String
    val appVersion: String
    val addresses: r<List<Address>>
    fun hasBonus(): Boolean

    // Address management
    fun startForResult(context: Context, request: Int, callback: androidx.activity.result.c_2<Intent>)
    fun removeAddress(index: Long)
    fun observeDefaultAddress(): r<Address>

    // Navigation
    fun openLogin(context: Context)
    fun openProductInfo(product: Product)
    fun openSearch(context: Context, callback: androidx.activity.result.c_2<Intent>)
    fun openSettings(context: Context, callback: androidx.activity.result.c_2<Intent>)
    fun openOrderHistory(context: Context, callback: androidx.activity.result.c_2<Intent>)
    fun openOrders(context: Context)

    fun showProductList(header: String, products: List<Product>)
    fun getDisplayName(name: String): String
    /**
     * Routes are listed in order; the more specific patterns come before broader ones with the
     * same prefix, so a matcher that takes the first hit must keep this order.
     */
    val urlRoutes: List<UrlRoute>
        get() = listOf(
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
