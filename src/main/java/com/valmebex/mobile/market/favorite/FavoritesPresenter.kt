/*
 * Loads the user's favorite products from one of two sources and keeps the item list inherited
 * from PagedLoader in step with the view and the stored favorites. When the market binder reports
 * a bonus, reload drives paged server requests that end in fetchPage and onPageLoaded. Otherwise
 * the stored favorite ids are fetched one product at a time and combined by loadProductsByIds.
 * toggleFavorite writes one flag change and reverts it on error, and syncFavoriteFlags re-applies
 * the stored ids to items already shown. Every subscription goes into one CompositeDisposable,
 * which onDestroy disposes.
 */
package com.valmebex.mobile.market.favorite

import com.valmebex.mobile.R
import com.valmebex.mobile.network.FavoritesRepository
import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.ui.paging.PagedLoader
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Product
import app.types.toLongOrZero
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class FavoritesPresenter(
    private val api: MarketApi,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavoritesRepository,
) : PagedLoader<Product, FavoritesView>() {

    /**
     * Holds every pending request so onDestroy can cancel them together. Once it is disposed,
     * anything added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * The JVM name keeps this private helper from clashing with the getter of the inherited view
     * property. The result is nullable, so every call uses ?.
     */
    @JvmName("favoritesView") private fun getView() = view

    @JvmName("loadedItems") private fun getItems() = items

    fun refresh() {
        loadFavorites()
    }

    fun syncFavoriteFlags() {
        if (getItems().isEmpty()) return
        // Only the flags change here. A product no longer among the stored ids stays in the list
        // but shows as not favorite. For example, shown ids 1, 2, 3 with stored ids {1, 3} leave 2
        // unflagged.
        val favIds = favDataProvider.getFavoriteIds()
        getItems().forEach { it.isFavorite = it.id in favIds }
        getView()?.showItems(getItems())
    }

    private fun loadProductsByIds(ids: List<Long>) {
        // Single.zip issues one getProduct per id and succeeds only if all of them do, so one
        // failed request sends the whole load to onLoadError. Each fetched product is marked
        // favorite before onProductsLoaded. The only caller returns early on an empty id list.
        disposables.add(
            Single.zip(
                ids.map { id -> api.getProduct(id.toLongOrZero()) },
                { results -> results.map { it as Product } },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { d -> onFetchStarted(d) }
                .doFinally { onFetchFinished() }
                .doOnSuccess { products -> products.forEach { it.isFavorite = true } }
                .subscribe(
                    { products -> onProductsLoaded(products) },
                    { error -> onLoadError(error) }
                )
        )
    }

    private fun onFetchStarted(d: Disposable) {
        getView()?.hideErrorState()
        getView()?.hideErrorView()
        getView()?.hideErrorMessage()
        getView()?.showLoading()
    }

    private fun onFetchFinished() {
        getView()?.hideLoading()
    }

    private fun onProductsLoaded(products: List<Product>) {
        saveMissingProducts(products)
        // Products with id 0 are removed from storage above and kept out of the list. For example,
        // three results with one id 0 leave two items.
        val validProducts = products.filter { it.id != 0L }
        getItems().clear()
        getItems().addAll(validProducts)

        // showItems still runs after showEmpty, with the now-empty list.
        if (getItems().isEmpty()) {
            getView()?.showEmpty()
        }

        getView()?.showItems(getItems())
    }

    // Products that came back without an id are removed from the stored favorites.
    private fun saveMissingProducts(products: List<Product>) {
        products.filter { it.id == 0L }.forEach {
            val sub = favDataProvider.removeFromFavorites(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSaveSucceeded() },
                    { error -> onSaveFailed(error) }
                )
            disposables.add(sub)
        }
    }

    private fun onSaveSucceeded() {}

    private fun onSaveFailed(error: Throwable) {}

    /**
     * An IOException is treated as a connection problem. Any other failure shows the blank,
     * tappable error text.
     */
    private fun onLoadError(error: Throwable) {
        if (error is IOException) {
            getView()?.showNetworkError()
        } else {
            getView()?.showEmptyError()
        }
    }

    fun loadFavorites() {
        // This bonus check picks the source. isMarketReady gives the activity the same check to
        // decide whether to attach paging.
        if (marketBinder.hasBonus()) {
            reload()
        } else {
            val ids = favDataProvider.getFavoriteIds()
            if (ids.isEmpty()) {
                getView()?.showEmpty()
                return
            }
            loadProductsByIds(ids)
        }
    }

    fun toggleFavorite(product: Product, position: Int) {
        // isFavorite is read as the wanted state: true stores the product and false removes it.
        val operation = if (product.isFavorite) {
            favDataProvider.addToFavorites(product)
        } else {
            favDataProvider.removeFromFavorites(product)
        }

        val sub = operation
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> onToggleStarted(d) }
            .doFinally { onToggleFinished() }
            .subscribe(
                { onToggleSucceeded() },
                { error -> onToggleError(product, position, error) }
            )

        disposables.add(sub)
    }

    private fun onToggleStarted(d: Disposable) {
        getView()?.showLoading()
        getView()?.disableLoadMore()
    }

    private fun onToggleFinished() {
        getView()?.hideLoading()
        getView()?.enableLoadMore()
    }

    private fun onToggleSucceeded() {}

    private fun onToggleError(product: Product, position: Int, error: Throwable) {
        // Flips the flag back to its value before the failed write and redraws that row, then
        // passes the error message id to the view.
        product.isFavorite = !product.isFavorite
        getView()?.updateItem(position)
        getView()?.onItemClicked(R.string.favorite_update_error)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Every product on a server page is a favorite, so each one is flagged before onPageLoaded
     * sees it.
     */
    override fun fetchPage(page: Int) {
        val sub = api.getFavoriteProducts(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> onRefreshStarted(disposable) }
            .doFinally { onRefreshFinished() }
            .doOnSuccess { p -> p.forEach { it.isFavorite = true } }
            .subscribe(
                { products -> onPageLoaded(page, products) },
                { error -> onPageFetchError(error) }
            )

        disposables.add(sub)
    }

    private fun onRefreshStarted(disposable: Disposable) {
        getView()?.hideErrorState()
        getView()?.hideErrorView()
        getView()?.hideErrorMessage()
        startLoading()
    }

    private fun onRefreshFinished() {
        finishLoading()
    }

    /**
     * An empty page ends paging; an empty page 0 replaces the list, and the empty state appears
     * only if the list is empty.
     */
    private fun onPageLoaded(page: Int, products: List<Product>) {
        if (products.isEmpty()) {
            if (page == 0) getItems().clear()
            markExhausted()
            if (getItems().isEmpty()) {
                getView()?.showEmpty()
            }
        } else {
            // Each non-empty page is also written to local favorites storage.
            favDataProvider.saveFavoriteProducts(products)
            // Example: page 0 with three products on a list of five clears it and leaves three.
            // Page 1 with two more appends to give five.
            if (page == 0 && getItems().isNotEmpty()) {
                getItems().clear()
            }
            onPageLoaded(page)
            getItems().addAll(products)
        }

        getView()?.showItems(getItems())
    }

    /**
     * Errors appear only while nothing is shown, so a failed later page leaves the loaded items on
     * screen.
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

    fun isMarketReady(): Boolean = marketBinder.hasBonus()

}
