/*
 * Screen contract that HistoryPresenter drives: the transaction list, empty and no-transaction
 * states, two loading indicators and network errors.
 */
package com.valmebex.mobile.activity.history

import com.valmebex.mobile.activity.NoInternetView
import com.valmebex.mobile.activity.ProgressScreenView
import com.valmebex.mobile.model.Transaction

interface HistoryView : ProgressScreenView, NoInternetView {

    fun showTransactions(transactions: List<Transaction>)

    fun showNoTransactions()

    fun showEmptyState()

    fun hideEmptyState()

    fun showLoading()

    fun hideLoading()

    fun showLoading2()

    fun showNetworkError()
}
