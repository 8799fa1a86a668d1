/*
 * Chooses the splash route from the stored first-launch flag, and saves the chosen language before
 * moving on to the main screen.
 */
package com.valmebex.mobile.activity.splash

import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences

class SplashPresenter(
    private val preferencesUtil: AppPreferences
) : BasePresenter<SplashView>() {

    fun routeNextScreen() {
        if (preferencesUtil.isFirstLaunch) {
            view?.showLanguageDialog()
        } else {
            view?.prepareSession()
            view?.openMainScreen()
        }
    }

    /**
     * The flag and locale are stored before the view is asked to prepare the session and open the
     * main screen, so later launches skip the dialog.
     */
    fun onLanguageChosen(languageCode: String) {
        preferencesUtil.setFirstLaunch(false)
        preferencesUtil.setUiLocale(languageCode)
        view?.prepareSession()
        view?.openMainScreen()
    }
}
