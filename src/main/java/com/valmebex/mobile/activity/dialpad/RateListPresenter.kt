/*
 * Fetches rates from ApiService on an IO thread and delivers them to a RateListView on the main
 * thread, bracketing the request with the view's retry and progress callbacks. refresh repeats the
 * same load.
 */
package com.valmebex.mobile.activity.dialpad

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.ThisRate
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class RateListPresenter(private val api: ApiService) : BasePresenter<RateListView>() {

    fun loadRates() {
        api.getThisRates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Each subscription first calls onRetry and then showProgress. Any error calls
                // onRetryFailed, only an IOException also shows the no-internet state, and
                // hideProgress runs after either outcome.
                view?.onRetry()
                view?.showProgress()
            }
            .doOnError { view?.onRetryFailed() }
            .doFinally { view?.hideProgress() }
            .subscribe({ rates ->
                rates.forEachIndexed { index, rate ->
                    rate.sortOrder = index
                }
                // Before this call each rate's sortOrder is set to its list index, so the third
                // rate gets 2.
                view?.showRates(rates)
            }, { t ->
                if (t is IOException) {
                    view?.showNoInternet()
                }
            })
    }

    fun refresh() {
        loadRates()
    }
}
