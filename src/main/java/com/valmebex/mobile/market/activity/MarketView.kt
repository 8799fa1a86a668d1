/*
 * Contract that lets MarketPresenter show categories, toggle loading, and set the cart count and
 * pending-order badge.
 */
package com.valmebex.mobile.market.activity

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.mvp.MvpView

interface MarketView : MvpView {
    fun showCategories(categories: List<Category>)
    fun showLoading()
    fun hideLoading()
    fun showCartCount(count: Int)
    fun showPendingOrderBadge(visible: Boolean)
}
