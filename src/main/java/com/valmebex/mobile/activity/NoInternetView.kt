/*
 * Routes ErrorView's reportNoInternet to this view's own showNoInternet.
 */
package com.valmebex.mobile.activity

import com.valmebex.mobile.mvp.MvpView

interface NoInternetView : MvpView, ErrorView {
    fun showNoInternet()

    override fun reportNoInternet() {
        showNoInternet()
    }
}
