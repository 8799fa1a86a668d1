/*
 * View contract for paged loading: a loading indicator toggle and item display.
 */
package com.valmebex.mobile.ui.paging

import com.valmebex.mobile.mvp.MvpView

interface PagedView<T> : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showItems(items: List<T>)
}
