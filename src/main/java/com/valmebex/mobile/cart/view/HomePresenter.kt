package com.valmebex.mobile.cart.view

import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.HomeData
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.R
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.network.FavoritesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Home screen logic. All subscriptions go into disposables and are released in onDestroy2.
 */
class HomePresenter(
    private val cartData: CartManager,
    private val favDataProvider: FavoritesRepository,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<HomeView>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    private var categories: List<Category> = emptyList()

    private var productGroups: List<ProductsGroup> = emptyList()

    private fun onLoadStart(subscription: Disposable?) {
        view?.hideRefreshButton()

        view?.showProgress()
    }

    private fun onLoadFinally() {
        view?.hideProgress()
    }

    private fun markGroupFavorites(data: HomeData) {
        for (group in data.productGroups) {
            markFavorites(group.products)
        }
    }

    private fun refreshCartCount(it: Int) {
        showCartCount()
    }

    private fun onFavoritesChanged(it: Boolean) {
        view?.invalidateMenu()

        // Redraws only when the screen is resumed, so a paused screen does not rebuild its tabs.
        if (view?.getLifecycleState() == Lifecycle.State.RESUMED) {
            showCachedData()
        }
    }

    private fun logFavoritesError(it: Throwable?) {
    }

    fun toggleFavorite(product: Product, position: Int) {
        val favorite = product.isFavorite

        (if (favorite) favDataProvider.addToFavorites(product) else favDataProvider.removeFromFavorites(product))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onCartUpdateStart(it) }
            .doFinally { onCartUpdateFinish() }
            .subscribe({ doNothing() }) { onFavoriteToggleError(product, position, it) }
            .also { disposables.add(it) }
    }

    private fun onCartUpdateStart(subscription: Disposable?) {
        view?.showProgress()

        view?.hideCartPlaceholder()
    }

    private fun onCartUpdateFinish() {
        view?.hideProgress()

        view?.showCartPlaceholder()
    }

    private fun doNothing() {
    }

    private fun onFavoriteToggleError(product: Product, position: Int, it: Throwable) {
        // On failure the flag is flipped back to undo the optimistic change, and the row is
        // refreshed.
        product.isFavorite = product.isFavorite.not()

        view?.setFavoriteCount(position)

        view?.showError(R.string.favorite_update_error)
    }

    private fun markFavorites(products: List<Product?>) {
        // Reads the ids once per list; a null product is skipped.
        val favorites = favDataProvider.favoriteIds

        for (product in products) {
            if (product == null) {
                continue
            }

            val id = product.id

            product.isFavorite = favorites.contains(id)
        }
    }

    private fun onHomeLoadError(it: Throwable) {
        view?.showRefreshButton()
    }

    private fun onHomeDataLoaded(data: HomeData) {
        this.categories = data.categories

        this.productGroups = data.productGroups

        view?.showCategories(data.categories)

        view?.showProducts(data.productGroups)
    }

    private fun logHomeError(it: Throwable?) {
    }

    fun observeData() {
        cartData.countSubject
            .subscribe(
                { refreshCartCount(it) },
                { logCartError(it) }
            )
            .also { disposables.add(it) }

        favDataProvider.favoriteChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onFavoritesChanged(it) },
                { logFavoritesError(it) }
            )
            .also { disposables.add(it) }

        loadHomeData()
    }

    private fun logCartError(it: Throwable?) {
    }

    fun loadCart() {
        cartData.saveCart()
    }

    fun showCachedData() {
        // Nothing is cached before the first successful load, so there is nothing to redraw.
        if (productGroups.isEmpty()) {
            return
        }

        for (group in productGroups) {
            markFavorites(group.products)
        }

        view?.showCategories(categories)

        view?.showProducts(productGroups)
    }

    override fun onDestroy2() {
        super.onDestroy2()

        disposables.clear()
    }

    fun hasFavorites(): Boolean {
        return !favDataProvider.favoriteIds.isEmpty()
    }

    fun showCartCount() {
        view?.setCartCount(cartData.count)
    }

    fun reloadCart() {
        cartData.loadCart()
    }

    fun loadHomeData() {
        marketDataProvider.homeData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStart(it) }
            .doFinally { onLoadFinally() }
            .doOnSuccess { markGroupFavorites(it) }
            .doOnError { onHomeLoadError(it) }
            .subscribe(
                { onHomeDataLoaded(it) },
                { logHomeError(it) }
            )
            .also { disposables.add(it) }
    }
}
