/*
 * Lists the calls SearchPresenter uses to drive the search screen, covering progress, the results
 * grid, empty states, errors and favorite-toggle availability.
 */
package com.valmebex.mobile.market.search

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.mvp.MvpView

interface SearchScreen : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showProducts(products: List<Product>)

    fun showResults()

    fun hideLoadingMore()

    fun hideResults()

    fun showLoadingMore()

    fun refreshFavoriteAt(position: Int)

    fun showError(@StringRes messageRes: Int)

    fun showNoResults()

    /**
     * Lets the presenter skip favorite refreshes unless the screen is resumed.
     */
    fun getLifecycleState(): Lifecycle.State

    fun showNoResultsFor(query: String)

}
