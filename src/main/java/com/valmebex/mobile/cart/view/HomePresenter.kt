/*
 * Drives the home screen: loads categories and product groups from CategoryRepository on an IO
 * thread, sets each product's isFavorite from FavoritesRepository's ids, caches both lists and
 * pushes them to the attached HomeView. It also listens to the cart count and favorite-change
 * streams, refreshing the cart badge and redrawing cached data when favorites change while the
 * screen is resumed. Every subscription goes into one CompositeDisposable that onDestroy clears.
 * The view is nullable, so each view call is skipped while no view is attached.
 */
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

class HomePresenter(
    private val cartData: CartManager,
    private val favDataProvider: FavoritesRepository,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<HomeView>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    @JvmName("homeView") private fun getView() = view

    /**
     * Last loaded lists, kept so showCachedData can redraw without a new load; empty until the
     * first successful load.
     */
    private var categories: List<Category> = emptyList()

    private var productGroups: List<ProductsGroup> = emptyList()

    private fun onLoadStart(subscription: Disposable?) {
        getView()?.hideRefreshButton()

        getView()?.showProgress()
    }

    private fun onLoadFinally() {
        getView()?.hideProgress()
    }

    private fun markGroupFavorites(data: HomeData) {
        for (group in data.productGroups) {
            markFavorites(group.products)
        }
    }

    /**
     * Ignores the emitted value and re-reads the count from cartData.getCount().
     */
    private fun refreshCartCount(it: Int) {
        showCartCount()
    }

    /**
     * The menu is always invalidated so the favorites icon can change, but the product list is
     * only redrawn while the screen is RESUMED.
     */
    private fun onFavoritesChanged(it: Boolean) {
        getView()?.invalidateMenu()

        if (getView()?.getLifecycleState() == Lifecycle.State.RESUMED) {
            showCachedData()
        }
    }

    private fun logFavoritesError(it: Throwable?) {
    }

    /**
     * product.isFavorite is read as the wanted state: true adds the product, false removes it.
     * Progress shows while the call runs, and on failure onFavoriteToggleError flips the flag
     * back, redraws the row at position and shows an error message.
     */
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
        getView()?.showProgress()

        getView()?.hideCartPlaceholder()
    }

    private fun onCartUpdateFinish() {
        getView()?.hideProgress()

        getView()?.showCartPlaceholder()
    }

    private fun doNothing() {
    }

    private fun onFavoriteToggleError(product: Product, position: Int, it: Throwable) {
        // Undoes the flag change, e.g. a failed removal (flag false) sets it back to true.
        product.isFavorite = product.isFavorite.not()

        getView()?.setFavoriteCount(position)

        getView()?.showError(R.string.favorite_update_error)
    }

    /**
     * Reads the favorite ids once, then sets each product's flag by id membership; null entries
     * are skipped and an empty id set clears every flag.
     */
    private fun markFavorites(products: List<Product?>) {
        val favorites = favDataProvider.getFavoriteIds()

        for (product in products) {
            if (product == null) {
                continue
            }

            val id = product.id

            product.isFavorite = favorites.contains(id)
        }
    }

    private fun onHomeLoadError(it: Throwable) {
        getView()?.showRefreshButton()
    }

    private fun onHomeDataLoaded(data: HomeData) {
        this.categories = data.categories

        this.productGroups = data.productGroups

        getView()?.showCategories(data.categories)

        getView()?.showProducts(data.productGroups)
    }

    private fun logHomeError(it: Throwable?) {
    }

    /**
     * HomeViewImpl calls this after attachView, so the first cart count, favorite change and home
     * load results reach a view.
     */
    fun observeData() {
        cartData.getCountSubject()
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

    fun saveCart() {
        cartData.saveCart()
    }

    fun showCachedData() {
        // Nothing loaded yet, or the load had no groups: the screen is left as it is.
        if (productGroups.isEmpty()) {
            return
        }

        // Re-marks favorites against the current ids, since they may have changed after the load.
        for (group in productGroups) {
            markFavorites(group.products)
        }

        getView()?.showCategories(categories)

        getView()?.showProducts(productGroups)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes every pending load and stream subscription so no further callbacks run.
        disposables.clear()
    }

    fun hasFavorites(): Boolean {
        return !favDataProvider.getFavoriteIds().isEmpty()
    }

    fun showCartCount() {
        getView()?.setCartCount(cartData.getCount())
    }

    fun loadCart() {
        cartData.loadCart()
    }

    fun loadHomeData() {
        // subscribeOn runs the fetch on IO and observeOn moves results to the main thread, so
        // markGroupFavorites, onHomeLoadError and onHomeDataLoaded run there. Favorites are marked
        // before the data is cached and shown. doFinally hides progress after success, error or
        // disposal; on error the refresh button is shown instead.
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
