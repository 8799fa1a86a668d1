/*
 * Fetches HTML for the browser screen from ApiService on the IO scheduler and hands it to the view
 * on the main thread, showing progress around each request. loadPage maps a page name to an API
 * call, and loadReceipt fetches a transaction receipt by id. On error both only hide progress.
 */
package com.valmebex.mobile.activity

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.SitePage
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SitePresenter(private val api: ApiService) : BasePresenter<BrowserView>() {
    fun loadPage(name: String) {
        view?.showProgress()
        // Only "terms" and "privacy_policy" call the API; any other name yields an empty SitePage
        // at once, so nothing is loaded.
        val single = when (name) {
            "terms" -> api.getTermsPage()
            "privacy_policy" -> api.getPrivacyPage()
            else -> Single.just(SitePage(""))
        }
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { page ->
                            view?.hideProgress()
                            // A null or blank description leaves the WebView as it was; progress
                            // is hidden either way.
                            if (page.description.isNullOrBlank().not()) {
                                view?.loadData("https://app-host.example/", page.description ?: "")
                            }
                        },
                        { t ->
                            view?.hideProgress()
                        }
                )
    }

    fun loadReceipt(long: Long) {
        view?.showProgress()
        api.getTransactionReceipt(long).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { receiptResult ->
                            view?.hideProgress()
                            // A null receiptHtml loads an empty page.
                            view?.loadData("https://app-host.example/", receiptResult.receiptHtml ?: "")
                        },
                        { t ->
                            view?.hideProgress()
                        }
                )

    }
}
