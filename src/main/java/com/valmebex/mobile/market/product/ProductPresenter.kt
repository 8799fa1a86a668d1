/*
 * Drives a product detail screen by loading one product, either fetched by id or parsed from JSON,
 * and keeping it as the single mutable product that ProductView renders. Option selection and
 * quantity changes mutate that held product, then re-render its stock and add-to-cart state.
 * Adding to cart goes through CartManager. For category-limited products it then groups the cart
 * contents to compare the category's total with its minimum before warning or closing. The option,
 * cart and confirm actions do nothing until loadProduct has delivered a product.
 */
package com.valmebex.mobile.market.product

import app.types.nonNullDecimal
import app.types.toIntOrZero
import app.types.toLongOrZero
import com.valmebex.mobile.bitmap.CartManager
import com.valmebex.mobile.bitmap.adjustQuantity
import com.valmebex.mobile.bitmap.selectVariant
import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.network.CategoryRepository
import com.valmebex.mobile.resources.StringRes
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ProductPresenter(
    private val gson: Gson,
    private val cartData: CartManager,
    private val marketDataProvider: CategoryRepository
) : BasePresenter<ProductView>() {

    /**
     * Null until onProductLoaded stores a result; selectOption, addProductToCart and
     * confirmCartChange return early while it is null.
     */
    private var product: Product? = null

    private val disposables = CompositeDisposable()

    fun loadProduct(
        jsonData: String,
        productId: Long
    ) {
        // A positive id takes the network path; zero or a negative id parses jsonData instead, so
        // productId = 0 never touches the repository.
        val single = if (productId > 0) {
            fetchProduct(productId = productId)
        } else {
            // Parsing runs eagerly on the calling thread, before the Rx chain exists, and the
            // parsed product does not pass through prepareProduct.
            val loadedProduct = gson.fromJson(jsonData, Product::class.java)

            Single.just(loadedProduct)
        }

        // This subscription is not added to disposables, so onDestroy does not cancel it.
        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStart(this, it) }
            .doFinally { onLoadFinish(this) }
            .subscribe({ onProductLoaded(this, it) }, { onProductLoadError(this, it) })
    }

    private fun onLoadStart(
        presenter: ProductPresenter,
        disposable: Disposable
    ) {
        presenter.view?.showLoading()
    }

    private fun onLoadFinish(
        presenter: ProductPresenter
    ) {
        presenter.view?.hideLoading()
    }

    /**
     * Order matters: the product is stored before refreshProductState and updateQuantity read it,
     * and showContent comes last so the screen appears only after options, stock state and
     * quantity are set.
     */
    private fun onProductLoaded(
        presenter: ProductPresenter,
        product: Product
    ) {
        presenter.product = product

        presenter.view?.showOptionGroups(
            optionGroups = presenter.product?.optionsGroups.orEmpty().filterNotNull()
        )

        presenter.refreshProductState()
        presenter.updateQuantity(quantity = 0)

        presenter.view?.showContent()
    }

    /**
     * Only IOException maps to the network message; any other error, including one thrown inside
     * prepareProduct, shows the generic product message.
     */
    private fun onProductLoadError(
        presenter: ProductPresenter,
        error: Throwable
    ) {
        presenter.view?.hideLoading()

        if (error is IOException) {
            presenter.view?.showError(StringRes.networkError)
        } else {
            presenter.view?.showError(StringRes.productLoadError)
        }
    }

    /**
     * Called after a load and after each option change; it re-derives the selected variant through
     * selectVariant before rendering.
     */
    private fun refreshProductState() {
        val product = product ?: return

        product.selectVariant()

        view?.showProduct(product = product)

        // Example: an OUT_OF_STOCK product disables add-to-cart and hides the notice whatever its
        // variant; an in-stock product whose selected variant is listed disables add-to-cart and
        // shows the notice.
        val isOutOfStock = product.stockStatus == "OUT_OF_STOCK"

        // Keys are option value ids, as selectVariant reads them, so the variant itself is looked up.
        val isVariantOutOfStock = product.outOfStockVariants
            .orEmpty()
            .containsValue(
                product.selectedVariant
            )

        if (isOutOfStock || isVariantOutOfStock) {
            view?.disableAddToCart()
        } else {
            view?.enableAddToCart()
        }

        // The unavailable-option notice shows only when the product is in stock overall but the
        // selected variant is listed as out of stock.
        if (isOutOfStock || !isVariantOutOfStock) {
            view?.hideOptionUnavailable()
        } else {
            view?.showOptionUnavailable()
        }
    }

    /**
     * map runs on the io scheduler set in loadProduct, so prepareProduct's work stays off the main
     * thread.
     */
    private fun fetchProduct(productId: Long): Single<Product> {
        return marketDataProvider.getProduct(productId = productId)
            .map(::prepareProduct)
    }

    /**
     * Seeds each option group's selection in two passes. The first pass takes the value of the
     * default variant's option whose id matches the group. The second pass gives any group still
     * unset its first option. Example: with a null default variant every group ends on its first
     * option, or null if it has none.
     */
    private fun prepareProduct(
        product: Product
    ): Product {
        // Must precede the loop below, which reads selectedVariant.
        product.selectedVariant = product.defaultVariant

        product.optionsGroups.orEmpty().filterNotNull().forEach { optionGroup ->
            optionGroup.value = product.selectedVariant
                ?.options
                ?.firstOrNull { option ->
                    option.id == optionGroup.id
                }
                ?.value
        }

        // Fall back to the first option where nothing is selected
        product.optionsGroups.orEmpty().filterNotNull().forEach { optionGroup ->
            if (optionGroup.value == null) {
                optionGroup.value = optionGroup.options?.firstOrNull()
            }
        }

        return product
    }

    /**
     * Finds the group by id in the held product rather than mutating the passed instance. An
     * unknown id changes nothing but still triggers a refresh.
     */
    fun selectOption(
        optionsGroup: ProductOptionsGroup,
        selectedOption: ProductOption
    ) {
        val product = product ?: return

        val targetOptionGroup = product.optionsGroups
            .orEmpty()
            .filterNotNull()
            .firstOrNull { it.id == optionsGroup.id }

        targetOptionGroup?.value = selectedOption

        refreshProductState()
    }

    fun saveCartData() {
        cartData.saveCart()
    }

    /**
     * Echoes product.quantity back, so the view shows what adjustQuantity stored rather than the
     * argument itself.
     */
    fun updateQuantity(quantity: Int) {
        product?.adjustQuantity(quantity)

        view?.setQuantity(quantity = product?.quantity.toIntOrZero())
    }

    /**
     * Disposing the composite also disposes any request that checkCategoryMinimum adds afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    /**
     * First match wins if the product's id appears in several categories.
     */
    private fun findCategoryWithProduct(categories: List<CartCategory>): CartCategory? {
        return categories.firstOrNull { category ->
            category.products.any {
                it.id == product?.id
            }
        }
    }

    fun showErrorAndClose() {
        view?.showError(StringRes.productAddedToCart)

        view?.close()
    }

    /**
     * Runs only after addProductToCart has called addProduct, so the cart products sent to the
     * repository are read after that call.
     */
    private fun checkCategoryMinimum() {
        val modelsRequest = marketDataProvider.getGroupedProducts(
            cartProducts = cartData.getCartProducts(),
            showMore = false
        )

        val modelsDisposable = modelsRequest
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSellerLoadStart(this, it) }
            .doFinally { onSellerLoadFinish(this) }
            .subscribe({ onSellerLoaded(this, it) }, ::onSellerLoadError)

        // Kept in disposables so onDestroy cancels a pending request.
        disposables.add(modelsDisposable)
    }

    private fun onSellerLoadStart(
        presenter: ProductPresenter,
        disposable: Disposable
    ) {
        presenter.view?.showLoading()
    }

    private fun onSellerLoadFinish(
        presenter: ProductPresenter
    ) {
        presenter.view?.hideLoading()
    }

    private fun onSellerLoaded(
        presenter: ProductPresenter,
        seller: ProductsBySeller
    ) {
        val category = presenter.findCategoryWithProduct(
            categories = seller.categories.orEmpty()
        )

        // A missing category or amount goes through nonNullDecimal. The comparison below uses
        // compareTo, so scale is ignored. Example: total 30 and minimum 50 warn with shortfall 20,
        // while 50.00 against 50 counts as equal and closes.
        val totalPrice = category?.totalProductPrice.nonNullDecimal()
        val minAmount = category?.minAmount.nonNullDecimal()

        if (totalPrice < minAmount) {
            presenter.view?.showCategoryMinimumWarning(
                categoryId = category?.id.toLongOrZero(),
                categoryName = category?.name.orEmpty(),
                minAmount = minAmount,
                totalPrice = totalPrice,
                shortfall = minAmount.subtract(totalPrice)
            )
        } else {
            presenter.showErrorAndClose()
        }
    }

    private fun onSellerLoadError(throwable: Throwable) {
    }

    /**
     * Duplicates are rejected before adding. Category-limited products defer closing to the
     * asynchronous minimum check; other products close at once.
     */
    fun addProductToCart() {
        val product = product ?: return

        if (cartData.containsProduct(product)) {
            view?.showError(StringRes.productAlreadyInCart)
            return
        }

        cartData.addProduct(product = product)

        if (product.isCategoryLimited) {
            checkCategoryMinimum()
        } else {
            showErrorAndClose()
        }
    }

    /**
     * Unlike addProductToCart, an existing cart entry is not an error here. It adds only if
     * missing, then notifies and closes without the minimum check.
     */
    fun confirmCartChange() {
        val product = product ?: return

        if (!cartData.containsProduct(product)) {
            cartData.addProduct(product = product)
        }

        view?.onCartUpdated()

        view?.close()
    }
}
