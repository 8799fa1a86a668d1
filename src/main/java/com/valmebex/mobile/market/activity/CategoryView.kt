/*
 * Contract that lets CategoryPresenter set a screen's title, sub-categories, cart count and
 * pending-order badge.
 */
package com.valmebex.mobile.market.activity

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.mvp.MvpView

interface CategoryView : MvpView {
    fun showTitle(title: String?)
    fun showSubCategories(categories: List<Category>)
    fun showCartCount(cartCount: Int)
    fun showPendingOrderBadge(visible: Boolean)
}
