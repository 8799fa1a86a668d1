/*
 * Screen contract the product presenter drives: it renders the product and related items, toggles
 * the add-to-cart and not-available controls, and shows favorite, error, progress, cart-count and
 * pending-order feedback.
 */
package com.valmebex.mobile.market.product

import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.mvp.MvpView

interface ProductView2 : MvpView {

    fun showRelatedProducts(products: List<Product>)

    fun showProduct(item: Product)

    fun showFavoriteRemoved(removedStringRes: Int)

    fun showFavoriteAdded(addedStringRes: Int)

    fun hideLoading()

    fun showError(stringRes: Int)

    fun showPendingOrderBadge(visible: Boolean)

    fun showCartCount(cartCount: Int)

    fun showProgress()

    fun hideProgress()

    fun showAddToCart()

    fun hideAddToCart()

    fun showNotAvailable()

    fun hideNotAvailable()
}
