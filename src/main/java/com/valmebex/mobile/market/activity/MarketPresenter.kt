/*
 * Presenter for the main market screen. loadCategories shows a loading state, fetches the
 * categories and subscribes to cart-count and pending-order changes. All three subscriptions share
 * one CompositeDisposable, which onDestroy releases together. Cart changes go through
 * refreshCartState, which re-reads both the count and the badge from their sources.
 */
package com.valmebex.mobile.market.activity

import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MarketPresenter(
    private val marketBinder: MarketBinder,
    private val marketDataProvider: CategoryRepository,
    private val cartData: CartManager
) : BasePresenter<MarketView>() {
    /**
     * One container holds every subscription so onDestroy can release them all together.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable disposes anything added to it later, so calling
        // loadCategories after this opens no live streams.
        disposables.dispose()
    }

    fun refreshCartState() {
        view?.showCartCount(cartData.count)
        // Unlike CategoryPresenter, this shows the badge without checking hasBonus.
        view?.showPendingOrderBadge(marketBinder.hasPendingOrder())
    }

    fun clearCart() {
        cartData.loadCart()
    }

    fun loadCategories() {
        // Loading is hidden on a non-empty list, on error or on completion. The true flag on
        // observeOn delays errors, so items that are already queued reach the view first.
        view?.showLoading()
        // Empty category lists are ignored.
        disposables.add(
            marketDataProvider.getCategories()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnComplete { view?.hideLoading() }
                .subscribe(
                    { categories ->
                        if (categories.isNotEmpty()) {
                            view?.hideLoading()
                            view?.showCategories(categories)
                        }
                    },
                    { view?.hideLoading() }
                )
        )
        // Each cart count change refreshes both the count and the pending-order badge.
        disposables.add(
            cartData.countSubject.subscribe({ refreshCartState() }, { })
        )
        // The emitted Boolean is used directly as the badge visibility.
        disposables.add(
            marketBinder.observePendingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showPendingOrderBadge(it) }, { })
        )
    }

    fun syncCart() {
        cartData.saveCart()
    }
}
