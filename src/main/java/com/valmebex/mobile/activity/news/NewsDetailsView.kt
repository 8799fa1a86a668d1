/*
 * Screen actions NewsDetailsPresenter calls: progress, error messages, and showing or hiding the
 * rendered HTML.
 */
package com.valmebex.mobile.activity.news

import com.valmebex.mobile.mvp.MvpView

interface NewsDetailsView : MvpView {

    fun showUnknownError()

    fun showProgress()

    fun hideProgress()

    fun showContent(content: String)

    fun showNoInternet()

    fun showWebView()

    fun hideWebView()

    fun hideErrorView()
}
