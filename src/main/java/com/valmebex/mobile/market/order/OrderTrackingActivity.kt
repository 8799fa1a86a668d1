/*
 * Shows the delivery tracking history of one order. onCreate reads the order id from the
 * "order_id" extra, which OrderDetailsActivity sets in showOrderShipped, and asks the presenter to
 * load that order. The presenter answers through the OrderTrackingView callbacks: showTracking
 * passes the result to the adapter, and the other callbacks toggle the progress bar or report a
 * network error.
 */
package com.valmebex.mobile.market.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.gone
import app.view.visible
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.OrderTrackingInfo
import com.valmebex.mobile.resources.StringRes
import com.valmebex.mobile.ui.binding.RecyclerLoadingBinding
import dagger.Lazy
import com.valmebex.mobile.di.providers.AppComponent
import javax.inject.Inject

/**
 * Displays the delivery tracking history for a specified order.
 */
class OrderTrackingActivity : BaseMarketActivity<OrderTrackingView, OrderTrackingPresenter>(),
    OrderTrackingView {

    /**
     * Injected in initView; it must be set before createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<OrderTrackingPresenter>

    private val trackingAdapter = OrderTrackingAdapter()
    private lateinit var binding: RecyclerLoadingBinding

    override fun initView() {
        (applicationContext as AppComponent).injector.injectOrderTracking(this)
    }

    override fun createPresenter(): OrderTrackingPresenter {
        return presenterProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.includedItem.toolbar)
        setTitle(StringRes.order_tracking)
        showBackButton()

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@OrderTrackingActivity)
            adapter = trackingAdapter
        }

        // A missing extra yields order id 0; loading starts only after the adapter is attached.
        presenter.loadOrderTracking(intent.getLongExtra("order_id", 0L))
    }

    override fun showTracking(info: OrderTrackingInfo) {
        trackingAdapter.setData(info)
    }

    override fun showLoading() {
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    /**
     * Shows only a toast and leaves any tracking data already on screen in place.
     */
    override fun showNetworkError() {
        showToast(StringRes.networkError)
    }

    override fun createView() = this
}
