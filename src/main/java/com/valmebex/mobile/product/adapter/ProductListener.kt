/*
 * Callbacks ProductAdapter sends for card clicks, buy clicks and favorite changes; implementing
 * onCategorySelected is optional.
 */
package com.valmebex.mobile.product.adapter

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product

interface ProductListener {
    fun onProductClick(product: Product)

    fun onBuyClick(product: Product)

    fun onFavoriteChanged(product: Product, position: Int)

    fun onCategorySelected(category: Category) {
        // Default implementation does nothing
    }
}
