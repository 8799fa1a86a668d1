/*
 * Supplies every market presenter to the dependency graph by calling its constructor with shared
 * services: MarketBinder, CartManager, the two repositories, MarketApi, Gson and BitmapLoader, all
 * resolved from the graph, with MarketModule building several of them. Dagger binds each method by
 * its return type, so a method's name need not match the presenter it creates. For example,
 * provideMainPresenter yields MarketPresenter and provideCheckoutDetailsPresenter yields
 * ConfirmOrderPresenter. No method is scoped, so each injection receives a new presenter.
 */
package com.valmebex.mobile.di.providers

import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.cart.view.HomePresenter
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.presenter.network.ProductsPresenter
import com.valmebex.mobile.market.activity.CategoryPresenter
import com.valmebex.mobile.market.activity.MarketPresenter
import com.valmebex.mobile.market.cart.CartPresenter
import com.valmebex.mobile.market.checkout.CheckoutPresenter
import com.valmebex.mobile.market.checkout.ConfirmOrderPresenter
import com.valmebex.mobile.market.favorite.FavoritesPresenter
import com.valmebex.mobile.market.order.OrderPaymentPresenter
import com.valmebex.mobile.market.order.OrderTrackingPresenter
import com.valmebex.mobile.market.product.ProductPresenter2
import com.valmebex.mobile.market.product.ProductPresenter
import com.valmebex.mobile.market.search.SearchPresenter
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class PresenterModule {
    @Provides
    fun provideProductPresenter(
        gson: Gson,
        cartData: CartManager,
        marketDataProvider: CategoryRepository
    ): ProductPresenter {
        return ProductPresenter(gson, cartData, marketDataProvider)
    }

    /**
     * Returns CategoryPresenter, built from the same three arguments as the CartPresenter binding
     * below: binder, cart manager and category repository.
     */
    @Provides
    fun provideActivityPresenter(
        marketBinder: MarketBinder,
        cartData: CartManager,
        marketDataProvider: CategoryRepository
    ): CategoryPresenter {
        return CategoryPresenter(marketBinder, cartData, marketDataProvider)
    }

    /**
     * CheckoutPresenter is the only presenter in this module that receives the BitmapLoader.
     */
    @Provides
    fun provideCheckoutPresenter(
        marketBinder: MarketBinder,
        bitmapUtils: BitmapLoader,
        cartData: CartManager,
        api: MarketApi
    ): CheckoutPresenter {
        return CheckoutPresenter(marketBinder, bitmapUtils, cartData, api)
    }

    @Provides
    fun provideCheckoutDetailsPresenter(marketBinder: MarketBinder): ConfirmOrderPresenter {
        return ConfirmOrderPresenter(marketBinder)
    }

    @Provides
    fun provideFavoritesPresenter(
        api: MarketApi,
        marketBinder: MarketBinder,
        favDataProvider: FavoritesRepository
    ): FavoritesPresenter {
        return FavoritesPresenter(api, marketBinder, favDataProvider)
    }

    /**
     * Supplies HomePresenter without a MarketBinder, using only the cart manager and the two
     * repositories.
     */
    @Provides
    fun provideCartItemsPresenter(
        cartData: CartManager,
        favDataProvider: FavoritesRepository,
        marketDataProvider: CategoryRepository
    ): HomePresenter {
        return HomePresenter(cartData, favDataProvider, marketDataProvider)
    }

    @Provides
    fun provideMainPresenter(
        marketBinder: MarketBinder,
        marketDataProvider: CategoryRepository,
        cartData: CartManager
    ): MarketPresenter {
        return MarketPresenter(marketBinder, marketDataProvider, cartData)
    }

    @Provides
    fun provideMyCartPresenter(
        marketBinder: MarketBinder,
        cartData: CartManager,
        marketDataProvider: CategoryRepository
    ): CartPresenter {
        return CartPresenter(marketBinder, cartData, marketDataProvider)
    }

    @Provides
    fun provideOrderDetailsPresenter(
        api: MarketApi,
        cartData: CartManager,
        marketBinder: MarketBinder
    ): OrderPaymentPresenter {
        return OrderPaymentPresenter(api, cartData, marketBinder)
    }

    @Provides
    fun provideOrderTrackingPresenter(api: MarketApi): OrderTrackingPresenter {
        return OrderTrackingPresenter(api)
    }


    /**
     * The repositories are passed as favProvider and then dataProvider, the reverse of this
     * method's parameter list. The arguments follow the constructor's order, not the order
     * declared here.
     */
    @Provides
    fun provideAddToCartPresenter(
        gson: Gson,
        cartData: CartManager,
        marketBinder: MarketBinder,
        dataProvider: CategoryRepository,
        favProvider: FavoritesRepository
    ): ProductPresenter2 {
        return ProductPresenter2(gson, cartData, marketBinder, favProvider, dataProvider)
    }

    /**
     * Despite its name, this method supplies ProductsPresenter, built from the API and both
     * repositories. HomePresenter comes from provideCartItemsPresenter.
     */
    @Provides
    fun provideHomePresenter(api: MarketApi,
                             favDataProvider: FavoritesRepository,
                             marketDataProvider: CategoryRepository
    ): ProductsPresenter {
        return ProductsPresenter(api, favDataProvider, marketDataProvider)
    }


    /**
     * SearchPresenter receives the favourites repository but not CartManager.
     */
    @Provides
    fun provideSearchPresenter(
        api: MarketApi,
        marketBinder: MarketBinder,
        favDataProvider: FavoritesRepository
    ): SearchPresenter {
        return SearchPresenter(api, marketBinder, favDataProvider)
    }
}
