package com.valmebex.mobile.presenter.network

import androidx.lifecycle.Lifecycle
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.ui.paging.PagedView

/**
 * View contract for a paged product grid; the progress pair toggles favorite buttons, not a
 * spinner.
 */
interface ProductsView : PagedView<Product>
{
    fun hideError()
    fun hideNoProducts()
    fun clearError()
    fun showErrorMessage()
    fun hideProgress()
    fun showProgress()
    fun showError()
    fun updateItem(position: Int)
    fun showMessage(messageRes: Int)
    fun getLifecycleState(): Lifecycle.State
    fun showNoProducts()
}
