/*
 * Contract SitePresenter drives: a progress indicator and rendering an HTML string.
 */
package com.valmebex.mobile.activity

import com.valmebex.mobile.mvp.MvpView

interface BrowserView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun loadData(baseUrl: String, data: String)
}
