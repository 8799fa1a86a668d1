/*
 * Declares what HomePresenter calls on the home screen: drawing categories and product groups,
 * progress, refresh button and cart badge, error messages, and the lifecycle state it checks
 * before redrawing.
 */
package com.valmebex.mobile.cart.view

import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.mvp.MvpView

interface HomeView : MvpView {

    fun showCategories(categories: List<Category>)

    fun showProgress()

    fun hideProgress()

    fun showProducts(groups: List<ProductsGroup>)

    fun hideCartPlaceholder()

    fun setCartCount(count: Int)

    fun showCartPlaceholder()

    fun invalidateMenu()

    fun setFavoriteCount(position: Int)

    fun showError(messageId: Int)

    fun hideRefreshButton()

    fun getLifecycleState(): Lifecycle.State

    fun showRefreshButton()
}
