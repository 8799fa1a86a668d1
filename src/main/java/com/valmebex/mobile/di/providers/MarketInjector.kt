/*
 * Declares one injection method per screen class. Each method takes an activity, fragment or view
 * instance that already exists and receives its dependencies after construction. AppComponent
 * exposes this interface as injector, so screens reach it through that component. Method names do
 * not always follow the parameter type: injectCart takes a HomeViewImpl, injectProductInfoView
 * takes a ProductsFragment and injectCheckoutFragment takes a ConfirmOrderDialogFragment, so
 * callers must choose the method by its parameter type.
 */
package com.valmebex.mobile.di.providers

import com.valmebex.mobile.cart.view.HomeViewImpl
import com.valmebex.mobile.presenter.network.ProductsFragment
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobile.market.checkout.ConfirmOrderDialogFragment
import com.valmebex.mobile.market.favorite.FavoritesActivity
import com.valmebex.mobile.market.order.OrderDetailsActivity
import com.valmebex.mobile.market.order.OrderTrackingActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity

interface MarketInjector {
    fun injectProductInfo(activity: ProductInfoActivity)
    fun injectAddToCart(activity: AddToCartActivity)
    fun injectMarket(activity: MarketActivity)

    fun injectFavorites(activity: FavoritesActivity)
    fun injectCategory(activity: CategoryActivity)
    fun injectCart(activity: HomeViewImpl)
    fun injectCheckoutFragment(fragment: ConfirmOrderDialogFragment)

    fun injectCheckout(activity: CheckoutActivity)
    fun injectOrderDetails(activity: OrderDetailsActivity)

    fun injectProductInfoView(fragment: ProductsFragment)

    fun injectOrderTracking(activity: OrderTrackingActivity)
    fun injectMyCart(activity: MyCartActivity)
    fun injectSearch(activity: SearchActivity)
}
