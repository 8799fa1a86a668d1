package com.valmebex.mobile.network

import com.valmebex.mobile.market.database.dao.FavoriteDao
import com.valmebex.mobile.market.model.FavProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.di.providers.MarketBinder
import e.a.d_2
import e.a.e0.b_2
import e.a.x.b.a_2
import e.a.y.c_2

class FavoritesRepository(
    private val api: MarketApi,
    private val favDao: FavoriteDao,
    private val marketBinder: MarketBinder,
) {

    private val favoriteProducts = ArrayList<Product>()
    private var favoritesDisposable: c_2? = null
    var favoriteIds = emptyList<Long>()
    val favoriteChanges: b_2<Boolean> = b_2.J()

    private fun restartFavoritePaging() {
        // Cancels the paging in progress and empties the buffer, so a restart never mixes pages
        // from two runs.
        favoritesDisposable?.f()
        favoriteProducts.clear()
        loadFavoritePage(0)
    }

    /**
     * Subscribes to local favourite ids, login changes and cart clearing, then syncs with the
     * server once.
     */
    init {
        favDao.getAll()
            .F(e.a.d0.a_2.c())
            .v { list -> list.toIds() }
            .w(a_2.a())
            .C({ list -> onFavoriteIdsLoaded(list) }, ::onLoadError)
        marketBinder.loginChanges()
            .w(a_2.a())
            .C({ loggedIn -> onLoginChanged(loggedIn) }, ::onMarketError)
        marketBinder.cartClearedChanges()
            .w(a_2.a())
            .C({ cartCleared -> onCartUpdated(cartCleared) }, ::onBinderError)
        refreshFavorites()
    }

    private fun List<FavProduct>.toIds(): List<Long> {
        return map { entity -> entity.id }
    }

    private fun onFavoriteIdsLoaded(ids: List<Long>) {
        this@FavoritesRepository.favoriteIds = ids
        favoriteChanges.e(true)
    }

    private fun onLoginChanged(loggedIn: Boolean) {
        refreshFavorites()
    }

    /**
     * Any cart-cleared signal wipes all local favourites, whatever value it carries.
     */
    private fun onCartUpdated(cartCleared: Boolean) {
        clearLocalFavorites()
    }

    private fun insertFavorite(product: Product, subscription: d_2) {
        favDao.insert(FavProduct(product.id)).l(e.a.d0.a_2.c())
            .i(a_2.a())
            .j({ subscription.a() }, subscription::c)
    }

    private fun clearLocalFavorites() {
        favDao.deleteAll()
            .l(e.a.d0.a_2.c())
            .i(a_2.a())
            .j({ onClearComplete() }, ::onClearError)
    }

    private fun deleteFavoriteInternal(
        product: Product,
        subscription: d_2,
    ) {
        favDao.delete(FavProduct(product.id)).l(e.a.d0.a_2.c())
            .i(a_2.a())
            .j({ subscription.a() }, subscription::c)
    }

    private fun loadFavoritePage(page: Int) {
        favoritesDisposable = api.getFavoriteProducts(page)
            .v(e.a.d0.a_2.c())
            .p(a_2.a())
            .t({ list -> onFavoritePageLoaded(page, list) }, ::onPageError)
    }

    /**
     * Pages are requested one after another until an empty page arrives; only then is the gathered
     * list written locally.
     */
    private fun onFavoritePageLoaded(page: Int, products: List<Product>) {
        if (products.isNotEmpty()) {
            favoriteProducts.addAll(products)
            loadFavoritePage(page + 1)
        } else {
            saveFavoriteProducts(favoriteProducts)
        }
    }

    fun saveFavoriteProducts(products: List<Product>) {
        favDao.insertAll(products.map { product -> FavProduct(product.id) })
            .l(e.a.d0.a_2.c())
            .i(a_2.a())
            .j({ onSaveComplete() }, ::onSaveError)
    }

    fun refreshFavorites() {
        // Server sync runs only when hasBonus is true; otherwise favourites live only in the local
        // database.
        if (!marketBinder.hasBonus()) return
        // Pushes the local ids to the server first, then reloads the complete server list from
        // page 0.
        api.addToFavorites(favoriteIds).l(e.a.d0.a_2.c())
            .i(a_2.a())
            .j({ restartFavoritePaging() }, ::onRefreshError)
    }

    /**
     * With sync on, the local insert happens only after the server call succeeds and its result
     * completes the returned Completable; otherwise only the local database changes.
     */
    fun addToFavorites(product: Product) = if (marketBinder.hasBonus()) {
        api.addToFavorites(listOf(product.id)).c { observer -> insertFavorite(product, observer) }
    } else {
        favDao.insert(FavProduct(product.id))
    }

    fun removeFromFavorites(product: Product) = if (marketBinder.hasBonus()) {
        api.deleteFromFavorites(listOf(product.id)).c { observer -> deleteFavoriteInternal(product, observer) }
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
