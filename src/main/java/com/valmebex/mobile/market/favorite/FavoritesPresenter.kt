package com.valmebex.mobile.market.favorite

import com.valmebex.mobile.R
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.ui.paging.PagedLoader
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Product
import e.a.r
import e.a.y.b_2
import e.a.y.c_2
import lib.common.android.extensions.types.toLongOrZero
import java.io.IOException

class FavoritesPresenter(
    private val api: MarketApi,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavoritesRepository,
) : PagedLoader<Product, FavoritesView>() {

    /**
     * Owns every subscription started here; all are disposed together in onDestroy.
     */
    private val disposables = b_2()

    fun refresh() {
        loadFavorites()
    }

    /**
     * Nothing to sync until a load has filled the list.
     */
    fun syncFavoriteFlags() {
        if (getItems().isEmpty()) return
        val favIds = favDataProvider.getFavoriteIds()
        getItems().forEach { it.isFavorite = it.id in favIds }
        getView()?.showItems(getItems())
    }

    /**
     * One request per stored id, combined so the result arrives only after every request finishes;
     * a single failure fails the whole load.
     */
    private fun loadProductsByIds(ids: List<Long>) {
        disposables.c(
            r.C(
                ids.map { id -> api.getProduct(id.toLongOrZero()) },
                { results -> results.map { it as Product } },
            )
                .v(e.a.d0.a_2.c())
                .p(e.a.x.b.a_2.a())
                .h { d -> onFetchStarted(d) }
                .f { onFetchFinished() }
                .i { products -> products.forEach { it.isFavorite = true } }
                .t(
                    { products -> onProductsLoaded(products) },
                    { error -> onLoadError(error) }
                )
        )
    }

    private fun onFetchStarted(d: c_2) {
        getView()?.hideErrorState()
        getView()?.hideErrorView()
        getView()?.hideErrorMessage()
        getView()?.showLoading()
    }

    private fun onFetchFinished() {
        getView()?.hideLoading()
    }

    /**
     * Cleanup runs on the unfiltered list, because the zero-id entries are the ones it removes.
     */
    private fun onProductsLoaded(products: List<Product>) {
        saveMissingProducts(products)
        val validProducts = products.filter { it.id != 0L }
        getItems().clear()
        getItems().addAll(validProducts)

        // showEmpty also clears the adapter; showItems then passes the same empty list.
        if (getItems().isEmpty()) {
            getView()?.showEmpty()
        }

        getView()?.showItems(getItems())
    }

    // Products that came back without an id are removed from the stored favorites.
    private fun saveMissingProducts(products: List<Product>) {
        products.filter { it.id == 0L }.forEach {
            val sub = favDataProvider.removeFromFavorites(it)
                .l(e.a.d0.a_2.c())
                .i(e.a.x.b.a_2.a())
                .j(
                    { onSaveSucceeded() },
                    { error -> onSaveFailed(error) }
                )
            disposables.c(sub)
        }
    }

    private fun onSaveSucceeded() {}

    private fun onSaveFailed(error: Throwable) {}

    private fun onLoadError(error: Throwable) {
        if (error is IOException) {
            getView()?.showNetworkError()
        } else {
            getView()?.showEmptyError()
        }
    }

    /**
     * With a bonus, favorites come from the paged server endpoint; otherwise they are rebuilt from
     * ids kept on the device.
     */
    fun loadFavorites() {
        if (marketBinder.hasBonus()) {
            reload()
        } else {
            val ids = favDataProvider.getFavoriteIds()
            // With no stored ids there is nothing to request, so the empty state is shown without
            // a network call.
            if (ids.isEmpty()) {
                getView()?.showEmpty()
                return
            }
            loadProductsByIds(ids)
        }
    }

    fun toggleFavorite(product: Product, position: Int) {
        // The flag already holds the new state chosen by the user, so true means add and false
        // means remove.
        val operation = if (product.isFavorite) {
            favDataProvider.addToFavorites(product)
        } else {
            favDataProvider.removeFromFavorites(product)
        }

        val sub = operation
            .l(e.a.d0.a_2.c())
            .i(e.a.x.b.a_2.a())
            .g { d -> onToggleStarted(d) }
            .e { onToggleFinished() }
            .j(
                { onToggleSucceeded() },
                { error -> onToggleError(product, position, error) }
            )

        disposables.c(sub)
    }

    private fun onToggleStarted(d: c_2) {
        getView()?.showLoading()
        getView()?.disableLoadMore()
    }

    private fun onToggleFinished() {
        getView()?.hideLoading()
        getView()?.enableLoadMore()
    }

    private fun onToggleSucceeded() {}

    /**
     * Undoes the optimistic flip so the row matches what is stored again.
     */
    private fun onToggleError(product: Product, position: Int, error: Throwable) {
        product.isFavorite = !product.isFavorite
        getView()?.updateItem(position)
        getView()?.onItemClicked(R.string.lock_with_cloud_backup)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
    }

    override fun fetchPage(page: Int) {
        val sub = api.getFavoriteProducts(page)
            .v(e.a.d0.a_2.c())
            .p(e.a.x.b.a_2.a())
            .h { disposable -> onRefreshStarted(disposable) }
            .f { onRefreshFinished() }
            .i { p -> p.forEach { it.isFavorite = true } }
            .t(
                { products -> onPageLoaded(page, products) },
                { error -> onPageFetchError(error) }
            )

        disposables.c(sub)
    }

    private fun onRefreshStarted(disposable: c_2) {
        getView()?.hideErrorState()
        getView()?.hideErrorView()
        getView()?.hideErrorMessage()
        startLoading()
    }

    private fun onRefreshFinished() {
        finishLoading()
    }

    /**
     * An empty page ends paging; the empty state appears only if no earlier page had items.
     */
    private fun onPageLoaded(page: Int, products: List<Product>) {
        if (products.isEmpty()) {
            markExhausted()
            if (getItems().isEmpty()) {
                getView()?.showEmpty()
            }
        } else {
            // Each non-empty page is also stored locally, keeping the id-based path and
            // syncFavoriteFlags current.
            favDataProvider.saveFavoriteProducts(products)
            // Page 0 replaces the list, so a refresh does not append duplicates to what is already
            // shown.
            if (page == 0 && getItems().isNotEmpty()) {
                getItems().clear()
            }
            setCurrentPage(page)
            getItems().addAll(products)
        }

        getView()?.showItems(getItems())
    }

    /**
     * Errors are only shown on an empty list; a failed later page leaves the loaded items in
     * place.
     */
    private fun onPageFetchError(error: Throwable) {
        if (error is IOException) {
            if (getItems().isEmpty()) {
                getView()?.showNetworkError()
            }
        } else {
            if (getItems().isEmpty()) {
                getView()?.showEmptyError()
            }
        }
    }

    /**
     * Same check loadFavorites uses to choose between the paged and id-based paths.
     */
    fun isMarketReady(): Boolean = marketBinder.hasBonus()

}
