/*
 * Callbacks ProductsPresenter uses to drive the grid: loading and error states, the empty state,
 * favorite toggling, single-row redraws, toasts and the lifecycle check before favorite refreshes.
 */
package com.valmebex.mobile.presenter.network

import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.ui.paging.PagedView

/**
 * View contract for a paged product grid.
 */
interface ProductsView : PagedView<Product>
{
    fun hideError()
    fun hideNoProducts()
    fun clearError()
    fun showErrorMessage()
    fun disableFavorites()
    fun enableFavorites()
    fun showError()
    fun updateItem(position: Int)
    fun showMessage(messageRes: Int)
    fun getLifecycleState(): Lifecycle.State
    fun showNoProducts()
}
