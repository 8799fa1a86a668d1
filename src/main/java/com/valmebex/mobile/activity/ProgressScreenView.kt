/*
 * Gives default screen-state methods that toggle two optional views, one for progress and one for
 * content. Both getters return null by default, so an implementer overrides them for these calls
 * to have any effect.
 */
package com.valmebex.mobile.activity

import android.view.View
import app.view.gone
import app.view.visible

interface ProgressScreenView : NoInternetView, ProfileSessionView, ContentDecoratorView {
    val screenProgressView: View?
        get() = null

    val screenContentView: View?
        get() = null

    override fun showScreenProgress() {
        screenProgressView?.visible()
    }

    override fun hideScreenProgress() {
        screenProgressView?.gone()
    }

    override fun hideScreenContent() {
        screenContentView?.gone()
    }

    override fun showScreenContent() {
        screenContentView?.visible()
    }
}
