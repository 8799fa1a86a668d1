/*
 * Pages through the news feed five items at a time for NewsListView. It tracks the last loaded
 * page, the page count the server reports and whether a request is in flight. loadNextPage is the
 * only entry point, and it requests the following page unless a load is running or no pages
 * remain.
 */
package com.valmebex.mobile.activity.news

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.NewsList
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class NewsListPresenter(
    private val valmebexApi: ApiService
) : BasePresenter<NewsListView>() {

    private val pageSize = 5

    /**
     * -1 means nothing is loaded yet, so the first call requests page 0; Int.MAX_VALUE lets that
     * first call through before the real count is known.
     */
    private var currentPage: Int = -1
    private var totalPages: Int = Int.MAX_VALUE
    private var isLoading: Boolean = false

    private fun loadPage(page: Int) {
        isLoading = true
        view?.hideErrorView()
        valmebexApi.getNews(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPageLoaded(page, it) },
                { onPageError(it) }
            )
    }

    private fun onPageLoaded(page: Int, newsList: NewsList) {
        // A null count becomes 0, which stops further paging. With 3 pages, pages 0 to 2 load, and
        // then 3 < 3 fails.
        totalPages = newsList.totalPages ?: 0
        currentPage = page
        view?.hideProgress()
        newsList.news?.let { view?.showNews(it.toList()) }
        view?.showList()
        isLoading = false
    }

    private fun onPageError(e: Throwable) {
        // currentPage is left unchanged, so a retry asks for the same page again.
        isLoading = false
        view?.hideProgress()
        if (e is IOException) {
            view?.showNoInternet()
        } else {
            view?.showUnknownError()
        }
    }

    fun loadNextPage() {
        if (!isLoading && currentPage + 1 < totalPages) {
            loadPage(currentPage + 1)
        }
    }
}
