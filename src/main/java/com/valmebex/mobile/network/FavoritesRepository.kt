/*
 * Keeps favorite product ids in a local DAO and, when marketBinder.hasBonus() is true, in sync
 * with the server. Construction subscribes to DAO id emissions, login changes and cart updates,
 * then pushes the current ids to the server. Each successful push restarts a page-by-page download
 * of server favorites, which ends by inserting all their ids into the DAO. Add and remove return
 * Completables that touch the server first and the DAO second with bonus, or only the DAO without
 * it. Subscriptions deliver on the main thread.
 */
package com.valmebex.mobile.network

import com.valmebex.mobile.market.database.dao.FavoriteDao
import com.valmebex.mobile.market.model.FavProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.di.providers.MarketBinder
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class FavoritesRepository(
    private val api: MarketApi,
    private val favDao: FavoriteDao,
    private val marketBinder: MarketBinder,
) {

    /**
     * Accumulates downloaded pages until an empty page ends the run.
     */
    private val favoriteProducts = ArrayList<Product>()
    /**
     * Holds the current page request so a restart can cancel it.
     */
    private var favoritesDisposable: Disposable? = null
    /**
     * Replaced on each DAO emission and read by refreshFavorites at call time.
     */
    var favoriteIds = emptyList<Long>()
    @JvmName("favoriteIdList") fun getFavoriteIds() = favoriteIds
    /**
     * Emits true whenever DAO ids arrive; as a BehaviorSubject it replays the latest value to new
     * subscribers.
     */
    val favoriteChanges: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private fun restartFavoritePaging() {
        // Disposing before clearing stops a page from an earlier run from appending into the fresh
        // list.
        favoritesDisposable?.dispose()
        favoriteProducts.clear()
        loadFavoritePage(0)
    }

    init {
        favDao.getAll()
            .subscribeOn(Schedulers.io())
            .map { list -> list.toIds() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> onFavoriteIdsLoaded(list) }, ::onLoadError)
        // Every login change triggers a refresh, whatever the emitted value.
        marketBinder.observeLoginState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loggedIn -> onLoginChanged(loggedIn) }, ::onMarketError)
        // Every cart update wipes all local favorites, whatever the emitted value.
        marketBinder.observeCartUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cartCleared -> onCartUpdated(cartCleared) }, ::onBinderError)
        // This sends the empty initial list unless DAO ids have already been delivered.
        refreshFavorites()
    }

    private fun List<FavProduct>.toIds(): List<Long> {
        // Entities with a null id are skipped.
        return mapNotNull { entity -> entity.id }
    }

    private fun onFavoriteIdsLoaded(ids: List<Long>) {
        this@FavoritesRepository.favoriteIds = ids
        favoriteChanges.onNext(true)
    }

    private fun onLoginChanged(loggedIn: Boolean) {
        refreshFavorites()
    }

    private fun onCartUpdated(cartCleared: Boolean) {
        clearLocalFavorites()
    }

    /**
     * Bridges the DAO insert into the observer from CompletableSource, so addToFavorites completes
     * only after the local write.
     */
    private fun insertFavorite(product: Product, subscription: CompletableObserver) {
        favDao.insert(FavProduct(product.id)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subscription.onComplete() }, subscription::onError)
    }

    private fun clearLocalFavorites() {
        favDao.deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onClearComplete() }, ::onClearError)
    }

    private fun deleteFavoriteInternal(
        product: Product,
        subscription: CompletableObserver,
    ) {
        favDao.delete(FavProduct(product.id)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subscription.onComplete() }, subscription::onError)
    }

    private fun loadFavoritePage(page: Int) {
        favoritesDisposable = api.getFavoriteProducts(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> onFavoritePageLoaded(page, list) }, ::onPageError)
    }

    /**
     * An empty page marks the end. If pages 0 and 1 have products and page 2 is empty, both pages'
     * ids are saved together. An error on any page stops the chain before saving.
     */
    private fun onFavoritePageLoaded(page: Int, products: List<Product>) {
        if (products.isNotEmpty()) {
            favoriteProducts.addAll(products)
            loadFavoritePage(page + 1)
        } else {
            saveFavoriteProducts(favoriteProducts)
        }
    }

    /**
     * Only inserts; ids already stored locally are not removed.
     */
    fun saveFavoriteProducts(products: List<Product>) {
        favDao.insertAll(products.map { product -> FavProduct(product.id) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSaveComplete() }, ::onSaveError)
    }

    fun refreshFavorites() {
        // Without bonus nothing is sent and no paging starts.
        if (!marketBinder.hasBonus()) return
        api.addFavorites(favoriteIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ restartFavoritePaging() }, ::onRefreshError)
    }

    /**
     * With bonus the local insert runs only after the server call succeeds. Nothing happens until
     * the caller subscribes to the returned Completable.
     */
    fun addToFavorites(product: Product) = if (marketBinder.hasBonus()) {
        api.addFavorites(listOf(product.id)).andThen(CompletableSource { observer -> insertFavorite(product, observer) })
    } else {
        favDao.insert(FavProduct(product.id))
    }

    /**
     * Mirrors addToFavorites: server removal first, then local delete.
     */
    fun removeFromFavorites(product: Product) = if (marketBinder.hasBonus()) {
        api.removeFavorites(listOf(product.id)).andThen(CompletableSource { observer -> deleteFavoriteInternal(product, observer) })
    } else {
        favDao.delete(FavProduct(product.id))
    }

    private fun onPageError(error: Throwable) {
    }

    private fun onSaveError(error: Throwable) {
    }

    private fun onSaveComplete() {
    }

    private fun onClearError(error: Throwable) {
    }

    private fun onBinderError(error: Throwable) {
    }

    private fun onMarketError(error: Throwable) {
    }

    private fun onLoadError(error: Throwable) {
    }

    private fun onRefreshError(error: Throwable) {
    }

    private fun onClearComplete() {
    }
}
