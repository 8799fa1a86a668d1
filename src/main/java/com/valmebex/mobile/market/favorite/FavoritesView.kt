/*
 * The calls the favorites presenter makes on its screen beyond paging: error and empty states,
 * locking toggles, redrawing one row, and messages.
 */
package com.valmebex.mobile.market.favorite

import com.valmebex.mobile.ui.paging.PagedView
import com.valmebex.mobile.market.model.Product

interface FavoritesView : PagedView<Product> {

    fun hideErrorView()

    fun hideErrorMessage()

    fun hideErrorState()

    fun showNetworkError()

    fun disableLoadMore()

    fun enableLoadMore()

    fun showEmptyError()

    fun updateItem(position: Int)

    fun onItemClicked(position: Int)

    fun showEmpty()

}
