/*
 * Screen calls the splash presenter makes: locale setup, language picker, main screen.
 */
package com.valmebex.mobile.activity.splash

import com.valmebex.mobile.mvp.MvpView

interface SplashView : MvpView {
    fun openMainScreen()
    fun prepareSession()
    fun showLanguageDialog()
}
