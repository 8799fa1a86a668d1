/*
 * Screen actions NewsListPresenter calls: appending a page of news, revealing the list, and
 * showing or clearing errors and progress.
 */
package com.valmebex.mobile.activity.news

import com.valmebex.mobile.model.News
import com.valmebex.mobile.mvp.MvpView

interface NewsListView : MvpView {

    fun showUnknownError()

    fun hideProgress()

    fun showNews(items: List<News>)

    fun showNoInternet()

    fun showList()

    fun hideErrorView()
}
