/*
 * Screen contract for OrderTrackingPresenter: loading state, network error, and the loaded
 * tracking data.
 */
package com.valmebex.mobile.market.order

import com.valmebex.mobile.market.model.OrderTrackingInfo
import com.valmebex.mobile.mvp.MvpView

interface OrderTrackingView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

    fun showTracking(data: OrderTrackingInfo)
}
