/*
 * Main screen callbacks that MainPresenter drives: navigation by screen id, gated action launches,
 * and display of banners, rates, profile and the update prompt.
 */
package com.valmebex.mobile.activity.main

import com.valmebex.mobile.activity.NoInternetView
import com.valmebex.mobile.model.BannerImage
import com.valmebex.mobile.model.ExchangeRate
import com.valmebex.mobile.model.Profile

interface MainView : NoInternetView {
    fun showUpdateDialog()
    fun showBanners(body: List<BannerImage>)
    fun openCall()
    fun openPayment()
    fun showMessage(message: Int)
    fun setCurrentTab(id: String)
    fun navigateTo(screen: String)
    fun updateProfile(loggedIn: Boolean, profile: Profile)
    fun openRemittance()
    fun showExchangeRate(data: ExchangeRate)
    /**
     * Called with an action tag from the button handlers, or with the default null from profile
     * updates.
     */
    fun openPhoneVerify(screen: String? = null)
    fun requireLogin(screen: String)
}
