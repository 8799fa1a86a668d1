package com.valmebex.mobile.activity.history

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.Transaction
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Presenter that shows transactions' history
 * @param preferencesUtil - util class for shared preferences
 * @param valmebexApi - backend API
 */
class HistoryPresenter(
    private val preferencesUtil: AppPreferences,
    private val valmebexApi: ApiService
) : BasePresenter<HistoryView>() {

    // All loaded transactions
    private val transactions = mutableListOf<Transaction>()

    // Current page to load
    private var page = 0

    // Current transaction type to load
    private var type = ""

    // Loading in progress
    private var loading = false

    // All pages are loaded
    private var endReached = false

    // Page request currently in flight
    private var request: Disposable? = null

    /**
     * Starts over from the first page and forgets the end flag, so a previous empty page no longer
     * blocks loading.
     */
    fun reset() {
        request?.dispose()
        loading = false
        page = 0
        endReached = false
        transactions.clear()
        loadNextPage()
    }

    /**
     * Loads next page of transactions' history
     */
    fun loadNextPage() {
        // Still loading data.. waiting for completion
        if (loading) return
        // End reached already
        if (endReached) {
            view?.hideLoading()
            return
        }
        // Load next page
        loadTransactions(page)
    }

    /**
     * Set transaction history type to load
     */
    fun setTransactionType(type: String) {
        // Changing type resets only the page, not the loaded list or end flag, so earlier items
        // stay and a reached end still stops loading.
        this.type = type
        page = 0
        loadNextPage()
    }

    /**
     * Loads transactions' history page
     */
    private fun loadTransactions(page: Int) {
        // Start loading
        loading = true
        view?.showLoading()
        view?.hideEmptyState()
        view?.showLoading2()
        // Any type other than "WITHDRAW", including the initial empty string, loads deposits.
        val data = if (type == "WITHDRAW") valmebexApi.getWithdrawTransactions(page)
        else valmebexApi.getDepositTransactions(page)

        request = data
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                if (page == 0) {
                    // Only the first page sets the pending-order flag, so it reflects the newest
                    // page rather than every page loaded.
                    val hasPending = data.transactions.any { it.status == "WAITING_FOR_PAYMENT" }
                    preferencesUtil.setHasPendingOrder(hasPending)
                }

                // Each transaction is tagged with the type active when this request started.
                data.transactions.forEach {
                    it.type = type
                }

                return@map data
            }
            .subscribe({ data ->
                // Stop loading
                hideLoading()
                // Load empty page?
                if (data.transactions.isEmpty()) {
                    // End reached, no more data available
                    markEndReached()
                    // User has no transactions
                    if (transactions.isEmpty()) {
                        // Shown only when the very first page comes back empty; an empty later
                        // page just stops paging.
                        view?.showNoTransactions()
                    }
                } else {
                    // Calculate next page
                    advancePage(page)
                    // Save data
                    transactions.addAll(data.transactions)
                    // Update view
                    view?.showTransactions(transactions)
                }
            }, { error ->
                // Stop loading
                hideLoading()
                // Show error state
                if (transactions.isEmpty()) view?.showEmptyState()
                // Other errors only hide loading and show the empty state if nothing was loaded;
                // the page is not advanced, so the next call retries it.
                if (error is IOException) {
                    view?.showNetworkError()
                }
            })
    }

    /**
     * Stops data loading
     */
    private fun hideLoading() {
        view?.hideLoading()
        // Clearing the flag lets loadNextPage start again; both success and error paths call this.
        loading = false
    }

    /**
     * Reached data endpoint. There is nothing more to load
     */
    private fun markEndReached() {
        endReached = true
    }

    /**
     * Increase current page
     */
    private fun advancePage(page: Int) {
        // Uses the page this request was issued for, not the field, so the result lands on the
        // page after the one just loaded.
        this.page = page + 1
    }
}
