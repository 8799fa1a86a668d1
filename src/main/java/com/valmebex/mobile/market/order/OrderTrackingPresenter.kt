/*
 * Fetches delivery tracking for one order on the io scheduler and reports to the view on the main
 * thread. The subscription is not stored, so nothing here disposes it.
 */
package com.valmebex.mobile.market.order

import com.valmebex.mobile.network.MarketApi
import com.valmebex.mobile.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class OrderTrackingPresenter(
    private val api: MarketApi
) : BasePresenter<OrderTrackingView>() {

    fun loadOrderTracking(orderId: Long) {
        view?.showLoading()

        api.getOrderDelivery(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view?.hideLoading()

                // Data with a null id is not shown, and only the loading state is cleared.
                if (data.id != null) {
                    view?.showTracking(data)
                }
            }, { throwable ->
                view?.hideLoading()

                // Errors other than IOException only hide loading.
                if (throwable is IOException) {
                    view?.showNetworkError()
                }
            })
    }
}
