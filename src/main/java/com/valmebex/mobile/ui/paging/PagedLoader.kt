/*
 * Base presenter holding the page number, an in-flight flag and an end-of-data flag. Subclasses
 * implement fetchPage and call startLoading, onPageLoaded, finishLoading and markExhausted around
 * each request. loadNextPage does nothing while loading and only hides the indicator once
 * exhausted.
 */
package com.valmebex.mobile.ui.paging

import com.valmebex.mobile.mvp.BasePresenter

abstract class PagedLoader<T, V : PagedView<T>> : BasePresenter<V>() {

    private var page = 0
    private var loading = false
    private var exhausted = false

    /**
     * reset does not clear this list; subclasses manage it.
     */
    protected val items: MutableList<T> = ArrayList()

    private fun reset() {
        loading = false
        exhausted = false
        page = 0
    }

    fun reload() {
        reset()
        loadNextPage()
    }

    protected fun onPageLoaded(page: Int) {
        // Stores the next page, so onPageLoaded(2) makes the next fetch page 3.
        this.page = page + 1
    }

    fun loadNextPage() {
        if (loading) return
        if (exhausted) return view?.hideLoading() ?: Unit
        fetchPage(page)
    }

    protected fun finishLoading() {
        view?.hideLoading()
        loading = false
    }

    abstract fun fetchPage(page: Int)

    protected fun startLoading() {
        view?.showLoading()
        loading = true
    }

    protected fun markExhausted() {
        exhausted = true
    }
}
