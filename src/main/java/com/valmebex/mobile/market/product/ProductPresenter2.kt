/*
 * Drives a product screen: load fetches the product by slug or id on an IO thread, marks favorites
 * and out-of-stock options, then on the main thread applies the preselected variant and pushes the
 * result to the view. The loaded product is kept in a field so later option picks and share-url
 * requests work on it. Before the first successful load, picks do nothing and the share url is
 * empty. Cart-count and pending-order streams are also subscribed in load. Every subscription goes
 * into one CompositeDisposable that onDestroy disposes.
 */
package com.valmebex.mobile.market.product

import app.types.toLongOrZero
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.bitmap.selectVariant
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.model.ProductVariant
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.network.FavoritesRepository
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProductPresenter2 constructor(
    private val gson: Gson,
    private val cartData: CartManager,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavoritesRepository,
    private val marketDataProvider: CategoryRepository,
) : BasePresenter<ProductView2>() {


    /**
     * Set only when a load succeeds; null until then, so selectOption does nothing and getShareUrl
     * returns an empty string.
     */
    private var product: Product? = null

    private val disposables = CompositeDisposable()

    /**
     * Copied from the last load call and read by showProductState each time the buttons are
     * recomputed, including after selectOption.
     */
    private var ignoreVariantPrice = false

    fun load(id: Long, slug: String, ignoreVariantPrice: Boolean, variant: String?, price: Int?) {
        this.ignoreVariantPrice = ignoreVariantPrice
        // The variant arrives as JSON; a parse failure yields null, which makes onProductLoaded
        // fall back to the product's default variant.
        val product = try {
            gson.fromJson(variant, ProductVariant::class.java)
        } catch (error: Exception) {
            null
        }

        cartData.loadCart()

        // A non-blank slug takes priority and the id is used only when the slug is blank, e.g.
        // slug " " with id 42 fetches product 42.
        val api = if (slug.isNotBlank()) marketDataProvider.getProductBySlug(slug)
        else marketDataProvider.getProduct(id)

        // Both map steps run on the IO thread before the switch to the main thread, so view calls
        // happen only in onProductLoaded; a failed request is only printed.
        val disposable = api
            .subscribeOn(Schedulers.io())
            .map(::markFavorite)
            .map(::markOutOfStockOptions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onProductLoaded(product, ignoreVariantPrice, price, it) },
                ::logError
            )

        disposables.add(disposable)

        disposables.add(
            cartData.getCountSubject()
                .subscribe(::onCartCountUpdated, ::ignoreCartError)
        )

        disposables.add(
            marketBinder.observePendingOrder()
                .subscribe(::updatePendingOrderBadge, ::ignorePendingOrderError)
        )
    }

    private fun markOutOfStockOptions(product: Product): Product {
        product.optionsGroups?.forEach { productOptionsGroup ->
            productOptionsGroup?.options?.forEach {
                if (it != null) {
                    // Yields true when some out-of-stock key equals the option id as text, false
                    // when none does, and null when the map is absent; e.g. keys {"7"} mark option
                    // 7 but not 8.
                    it.isOutOfStock = product.outOfStockVariants?.keys?.any { key -> key == it.id.toString() }
                }
            }
        }
        return product
    }

    private fun onCartCountUpdated(cartCount: Int) {
        // The emitted count is not used; the current count is read from the cart instead.
        view?.showCartCount(cartData.getCount())
    }

    private fun ignoreCartError(error: Throwable) {

    }

    private fun updatePendingOrderBadge(hasPendingOrder: Boolean) {
        view?.showPendingOrderBadge(hasPendingOrder)
    }

    private fun ignorePendingOrderError(error: Throwable) {

    }

    private fun markFavorite(product: Product): Product {
        // Runs on the IO thread inside the load chain and starts the related-products request as a
        // side effect, so that request begins only once the main product arrives.
        loadRelatedProducts(product.id)

        val favoriteIds = favDataProvider.getFavoriteIds()
        if (favoriteIds.contains(product.id)) {
            product.isFavorite = true
        }
        return product
    }

    fun toggleFavorite(product: Product, stringRes: Int, isRelated: Boolean = false) {
        // The request follows the flag's current value: true adds the product, false removes it;
        // on failure revertFavorite flips the flag back.
        val observable = if (product.isFavorite) favDataProvider.addToFavorites(product)
        else favDataProvider.removeFromFavorites(product)

        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::showProgress)
            .doFinally(::hideProgress)
            .subscribe(
                ::onToggleComplete,
                { revertFavorite(product, isRelated, stringRes, it) }
            )
        disposables.add(disposable)
    }

    private fun showProgress(disposable: Disposable) {
        view?.showProgress()
    }

    private fun hideProgress() {
        view?.hideProgress()
    }

    private fun onToggleComplete() {

    }

    // Restores the previous favorite state after a failed request
    private fun revertFavorite(
        product: Product,
        showAdded: Boolean,
        stringRes: Int,
        error: Throwable
    ) {
        product.isFavorite = !product.isFavorite

        view?.showError(StringRes.favoriteError)

        // The message is picked by the caller's isRelated flag, passed in as showAdded, not by the
        // restored favorite state.
        if (showAdded) {
            view?.showFavoriteAdded(stringRes)
        } else {
            view?.showFavoriteRemoved(stringRes)
        }
    }


    private fun onRelatedLoaded(products: List<Product>) {
        view?.hideLoading()

        // Flags are set on the main thread from the ids the repository holds now, overwriting
        // whatever flag each related item arrived with.
        markFavorites(products)

        view?.showRelatedProducts(products)
    }


    private fun onProductLoaded(product: ProductVariant?, ignoreVariantPrice: Boolean, price: Int?, item: Product) {
        // Stored before any view call so selectOption and getShareUrl see this product.
        this.product = item

        if (product != null) {
            item.selectedVariant = product
        } else {
            item.selectedVariant = item.defaultVariant
        }

        item.ignoreVariantPrice = ignoreVariantPrice
        // Here the groups become the selected variant's own options and each group's choices
        // shrink to its current value, e.g. a group with value Red keeps only [Red]; a non-null
        // price also replaces the product price and clears the sale flag.
        if (ignoreVariantPrice) {
            if (price != null) {
                item.isSale = false
                item.price = price
            }
            item.optionsGroups = item.selectedVariant?.options
            item.optionsGroups.orEmpty().filterNotNull().forEach {
                it.options = listOfNotNull(it.value)
            }
        } else {
            // Each group takes the value of the variant option with the same group id; groups left
            // without one then default to their last option.
            item.optionsGroups.orEmpty().filterNotNull().forEach { optionsGroup ->
                optionsGroup.value = item.selectedVariant?.options
                    ?.firstOrNull { it.id == optionsGroup.id }
                    ?.value
            }

            item.optionsGroups.orEmpty().filterNotNull().forEach { optionsGroup ->
                if (optionsGroup.value == null) {
                    optionsGroup.value = optionsGroup.options?.last()
                }
            }
        }
        showProductState(item)

        // Called after the view has rendered, with the same adjusted item.
        marketBinder.openProductInfo(item)
    }

    private fun showProductState(item: Product) {
        // Runs before showProduct and before the out-of-stock check, so both use whatever
        // selectVariant leaves in the item.
        item.selectVariant()
        view?.showProduct(item)

        val outOfStock = item.stockStatus == "OUT_OF_STOCK"
        // Keys are option value ids, as selectVariant reads them, so the variant itself is looked up.
        val outOfStockVariant = item.outOfStockVariants.orEmpty()
            .containsValue(item.selectedVariant)

        // Add to cart is hidden if any of the three flags holds. Not available is shown only when
        // the variant is out of stock while the product is in stock and prices are not ignored;
        // e.g. stockStatus OUT_OF_STOCK hides both.
        if (ignoreVariantPrice
            || outOfStock
            || outOfStockVariant) {
            view?.hideAddToCart()
        } else {
            view?.showAddToCart()
        }
        if (ignoreVariantPrice
            || outOfStock
            || !outOfStockVariant) {
            view?.hideNotAvailable()
        } else {
            view?.showNotAvailable()
        }
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }

    private fun loadRelatedProducts(productId: Long) {
        val disposable = marketDataProvider.getRelatedProducts(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onRelatedLoaded,
                { ignoreRelatedError(it) }
            )

        disposables.add(disposable)
    }

    private fun ignoreRelatedError(it: Throwable) {

    }

    fun selectOption(optionsGroup: ProductOptionsGroup, option: ProductOption) {
        product?.let {
            // Only the stored product's group with the matching id changes; an unknown group id
            // changes nothing, but the view is still refreshed.
            it.optionsGroups.orEmpty().filterNotNull().firstOrNull { group -> group.id == optionsGroup.id }?.value = option

            showProductState(it)
        }
    }

    private fun markFavorites(products: List<Product?>) {
        val favoriteIds = favDataProvider.getFavoriteIds()
        products.forEach {
            if (it != null) {
                it.isFavorite = favoriteIds.contains(it.id)
            }
        }
    }


    fun refreshCart() {
        cartData.saveCart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite cancels every request and stream started here; per RxJava,
        // anything added afterwards is disposed at once.
        disposables.dispose()
    }

    fun getShareUrl(): String =
        product?.shareUrl.orEmpty()

    fun refreshStatus() {
        // Reads the current cart count and pending-order state directly instead of waiting for the
        // streams subscribed in load.
        view?.showCartCount(cartData.getCount())
        view?.showPendingOrderBadge(marketBinder.hasPendingOrder())
    }

}
