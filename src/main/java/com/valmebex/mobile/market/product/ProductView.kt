/*
 * Declares the screen callbacks ProductPresenter calls: loading and content visibility, product
 * and option rendering, add-to-cart and option-unavailable toggles, quantity, errors, the
 * category-minimum warning and closing.
 */
package com.valmebex.mobile.market.product

import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.mvp.MvpView
import java.math.BigDecimal

interface ProductView : MvpView {

    fun close()

    fun enableAddToCart()

    fun disableAddToCart()

    fun showOptionUnavailable()

    fun hideOptionUnavailable()

    fun setQuantity(quantity: Int)

    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun showError(messageRes: Int)

    fun showProduct(product: Product)

    fun showOptionGroups(optionGroups: List<ProductOptionsGroup>)

    /**
     * Called only when totalPrice is below minAmount, with shortfall equal to minAmount minus
     * totalPrice.
     */
    fun showCategoryMinimumWarning(
        categoryId: Long,
        categoryName: String,
        minAmount: BigDecimal,
        totalPrice: BigDecimal,
        shortfall: BigDecimal
    )

    fun onCartUpdated()
}
