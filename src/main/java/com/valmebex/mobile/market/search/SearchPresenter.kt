/*
 * Runs product searches through MarketApi on the io scheduler and delivers the results to the
 * SearchScreen on the main thread. Before the results are shown, it marks each product's favorite
 * flag from FavoritesRepository. The last result list is cached in products, so refreshProducts
 * can re-apply favorites after changes without a new request. Favorite toggles and the
 * favorite-change stream are held in compositeDisposable. The current search is held separately so
 * a new query can cancel it. Both are disposed in onDestroy.
 */
package com.valmebex.mobile.market.search

import com.valmebex.mobile.R
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.mvp.BasePresenter
import androidx.lifecycle.Lifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class SearchPresenter(
    private val api: MarketApi,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavoritesRepository
) : BasePresenter<SearchScreen>() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * The last successful search result. It stays empty until one arrives, and refreshProducts
     * does nothing while it is empty.
     */
    private var products: List<Product> = emptyList()
    private var searchDisposable: Disposable? = null

    fun refreshProducts() {
        if (products.isEmpty()) return
        products.applyFavorites()
        view?.showProducts(products)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        searchDisposable?.dispose()
    }

    fun observeFavoriteChanges() {
        // Refreshes only while the screen is resumed. Changes made meanwhile are picked up by the
        // onResume refresh.
        compositeDisposable.add(favDataProvider.favoriteChanges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (view?.getLifecycleState() == Lifecycle.State.RESUMED)
                                refreshProducts()
                        },
                        {}
                ))
    }

    fun toggleFavorite(product: Product, position: Int) {
        // Adds the product when its flag is set and removes it otherwise. Favorite toggling is
        // disabled in the adapter until the call finishes.
        val completable = if (product.isFavorite)
            favDataProvider.addToFavorites(product)
        else
            favDataProvider.removeFromFavorites(product)
        compositeDisposable.add(completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.apply {
                        showLoading()
                        hideLoadingMore()
                    }
                }
                .doFinally {
                    view?.apply {
                        hideLoading()
                        showLoadingMore()
                    }
                }
                .subscribe(
                        {},
                        {
                            // On failure, the flag is inverted and the row at position is redrawn
                            // with an error toast.
                            product.isFavorite = !product.isFavorite
                            view?.refreshFavoriteAt(position)
                            view?.showError(R.string.error_generic)
                        }
                ))
    }

    fun search(query: String) {
        // Cancelling the previous search means only the latest query's result reaches the view.
        searchDisposable?.dispose()
        searchDisposable = api.searchProducts(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { products ->
                with (marketBinder) {
                    // doOnSuccess runs before the subscriber, so favorite flags are already set
                    // when showProducts draws the list.
                    showProductList(query, products.products)
                }
                products.products.applyFavorites()
            }
            .doOnSubscribe {
                // Hides the grid and the empty text and shows progress while the request is in
                // flight.
                view?.apply {
                    hideResults()
                    showNoResults()
                    showLoading()
                }
            }
            .doFinally {
                view?.hideLoading()
            }
            .subscribe(
                { productList ->
                    products = productList.products
                    // An empty list shows the "no results for" text naming the query, and a
                    // non-empty list shows the grid.
                    if (products.isEmpty())
                        view?.showNoResultsFor(query)
                    else
                        view?.showResults()
                    view?.showProducts(products)
                },
                { e ->
                    view?.hideLoading()
                    if (e is IOException)
                        view?.showError(R.string.error_network)
                    else
                        view?.showError(R.string.error_generic)
                }
            )
    }

    private fun List<Product?>.applyFavorites() {
        val favoriteIds = favDataProvider.getFavoriteIds()
        // Sets each non-null product's flag from its id, so favorite ids [3, 7] mark product 3
        // true and product 5 false.
        forEach { product -> product?.apply { isFavorite = favoriteIds.any { it == id } } }
    }

}
