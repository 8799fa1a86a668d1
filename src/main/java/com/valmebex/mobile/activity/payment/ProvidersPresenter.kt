/*
 * Loads the categories for one stored provider id and passes them to the category view.
 * setProviderId stores the id and loads at once, so a later loadProviders call reuses the last id,
 * which is 0 before any is set. Each load resets the retry state and hides progress on both
 * outcomes. A failure reports that the retry failed, and an IOException also shows no-internet.
 */
package com.valmebex.mobile.activity.payment

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ProvidersPresenter(
    private val api: ApiService
) : BasePresenter<PaymentCategoryView>() {
    private var providerId: Long = 0

    fun loadProviders() {
        view?.onRetry()
        view?.showProgress()
        api.getProviderCategories(providerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                view?.showCategories(it)
            }, {
                view?.hideProgress()
                if (it is IOException) {
                    view?.showNoInternet()
                }
                view?.onRetryFailed()
            })
    }

    fun setProviderId(id: Long) {
        providerId = id
        loadProviders()
    }
}
