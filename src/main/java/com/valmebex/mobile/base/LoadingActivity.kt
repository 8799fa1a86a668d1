/*
 * Base activity that meets the progress overlay contract by showing and hiding the layout's
 * progress bar and refresh button, found by id. Each lookup is nullable, so a layout without
 * either view ignores the call.
 */
package com.valmebex.mobile.base

import android.view.View
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.ProgressOverlayView
import com.valmebex.mobile.mvp.BasePresenter

abstract class LoadingActivity<V : ProgressOverlayView, P : BasePresenter<V>>
    : BaseActivity<V, P>(), ProgressOverlayView {

    override fun showProgress() {
        findViewById<View?>(R.id.progressBar)?.visible()
    }

    override fun hideProgress() {
        findViewById<View?>(R.id.progressBar)?.gone()
    }

    override fun onRetryFailed() {
        findViewById<View?>(R.id.buttonRefresh)?.visible()
    }

    override fun onRetry() {
        findViewById<View?>(R.id.buttonRefresh)?.gone()
    }
}
