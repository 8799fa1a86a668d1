/*
 * Keeps an in-memory cart of product and variant entries and publishes its entry count on
 * countSubject. It also holds the last ProductsBySeller, which answers category, seller and price
 * queries. Any binder cart update event empties the cart. loadProducts rebuilds the cart without
 * sending updates back through the binder. saveCart and loadCart move the cart to and from JSON
 * through Gson and the binder.
 */
package com.valmebex.mobile.bitmap

import app.types.nonNullDecimal
import app.types.toLongOrZero
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.Cart
import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.PriceInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.Seller
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class CartManager(
    private val marketBinder: MarketBinder,
    private val gson: Gson
) {
    /**
     * As a BehaviorSubject it replays the latest count to late subscribers, and it holds nothing
     * until the first count is published.
     */
    val countSubject = BehaviorSubject.create<Int>()
    /**
     * Renamed for the JVM because the property already generates getCountSubject; countOf below is
     * renamed for the same reason.
     */
    @JvmName("countSubjectOf") fun getCountSubject() = countSubject

    private var cart: Cart = Cart(mutableListOf())
    private var productsBySeller: ProductsBySeller? = null

    init {
        marketBinder
            .observeCartUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMarketEvent, ::onError)
    }

    // Any cart update event from the binder empties the local cart
    private fun onMarketEvent(checkout: Boolean) {
        clearCart()
    }

    private fun onError(throwable: Throwable) {

    }

    /**
     * An existing match only has its quantity and variant overwritten locally. Only a newly added
     * entry is sent to the binder, and only when local is false.
     */
    fun addProduct(product: Product, local: Boolean = false) {
        val item = findMatchingItem(product)
        val variantId = product.selectedVariant?.id ?: product.defaultVariant?.id ?: 0L

        if (item == null) {
            val cartProduct = CartProduct(product.id, product.quantity, variantId)
            this.cart.products?.add(cartProduct)

            if (!local) {
                marketBinder.updateCartQuantity(cartProduct, product.displayPrice)
            }

        } else {
            item.quantity = product.quantity
            item.variantId = variantId
        }

        countSubject.onNext(count)
    }

    private fun findMatchingItem(product: Product): CartProduct? {
        val defaultVariant = product.defaultVariant?.id.toLongOrZero()
        // Example: with no selected variant and default variant 12, oid is 12, so an entry for the
        // same product id stored with variant 0 or 12 matches.
        val oid = product.selectedVariant?.id ?: defaultVariant

        // A cart entry without a variant matches the product's default variant
        return this.cart.products?.firstOrNull { item ->
            (item.productId == product.id) &&
                (item.variantId == oid || (item.variantId == 0L && oid == defaultVariant))
        }
    }

    /**
     * Drops products with quantity zero or below from every category and seller list. The
     * categories and sellers themselves stay, even when left empty.
     */
    private fun removeEmptyCategoriesAndSellers() {
        productsBySeller?.categories.orEmpty()
            .forEach { category ->
                category.products.removeAll { it.quantity <= 0 }
            }

        productsBySeller?.sellers.orEmpty()
            .forEach { seller ->
                seller.products.removeAll { it.quantity <= 0 }
            }
    }

    private fun setCart(cart: Cart) {
        this.countSubject.onNext(this.count)
        this.cart = cart
    }

    fun clearCart() {
        this.cart.products?.clear()
        this.countSubject.onNext(this.count)
    }

    fun getCartProducts(): List<CartProduct> {
        return this.cart.products.orEmpty()
    }

    fun getCategories(): List<CartCategory> {
        return this.productsBySeller?.categories.orEmpty()
    }

    fun getPriceInfo(): PriceInfo {
        return PriceInfo(
            totalProductsPrice = this.productsBySeller?.totalProductPrice.nonNullDecimal(),
            totalShippingFee = this.productsBySeller?.totalShippingFee.nonNullDecimal(),
            totalPrice = this.productsBySeller?.totalAmount.nonNullDecimal(),
            totalBonus = this.productsBySeller?.totalBonus.nonNullDecimal()
        )
    }

    /**
     * Counts cart entries, not the sum of their quantities.
     */
    val count: Int
        get() = this.cart.products.orEmpty().count()
    @JvmName("countOf") fun getCount() = count

    fun getSellers(): List<Seller> {
        return this.productsBySeller?.sellers.orEmpty()
    }

    fun containsProduct(product: Product): Boolean {
        return this.findMatchingItem(product) != null
    }

    fun removeProduct(product: Product) {
        // If this same Product object sits in a category or seller list, zeroing its quantity lets
        // the prune below remove it there too.
        product.quantity = 0
        this.cart.products?.removeAll { it == findMatchingItem(product) }
        removeEmptyCategoriesAndSellers()
        countSubject.onNext(this.count)
    }

    fun saveCart() {
        val json = gson.toJson(cart)
        marketBinder.saveToken(json)
    }

    fun loadCart() {
        try {
            // A null result leaves the current cart as it is, and any parsing exception is
            // swallowed.
            val savedCart = gson.fromJson(marketBinder.marketCart, Cart::class.java)
            if (savedCart != null) {
                setCart(savedCart)
                countSubject.onNext(count)
            }
        } catch (e: Exception) {

        }
    }

    fun loadProducts(prb: ProductsBySeller) {
        // Clearing first and pruning before the loops keeps zero-quantity products out of the
        // cart. Passing local as true keeps the binder from being called for each rebuilt entry.
        clearCart()
        this.productsBySeller = prb
        removeEmptyCategoriesAndSellers()

        this.productsBySeller?.sellers?.forEach { seller ->
            seller.products.forEach { product ->
                addProduct(product, true)
            }
        }

        // A product and variant already added from a seller list matches again here, so it is
        // updated rather than added a second time.
        this.productsBySeller?.categories.orEmpty().forEach { category ->
            category.products.forEach { product ->
                addProduct(product, true)
            }
        }
    }
}
