/*
 * Backs the retry hooks with an optional progress view, shown when a retry starts and hidden when
 * it fails; with no view both calls do nothing.
 */
package com.valmebex.mobile.activity

import android.view.View
import app.view.gone
import app.view.visible

interface ProgressOverlayView : ProgressScreenView, ErrorAwareView {
    val progressView: View?
        get() = null

    override fun onRetry() {
        progressView?.visible()
    }

    override fun onRetryFailed() {
        progressView?.gone()
    }
}
