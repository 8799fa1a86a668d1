/*
 * Settings logic that shows the profile entry only for a logged-in user and reads and stores the
 * interface locale in AppPreferences.
 */
package com.valmebex.mobile.activity.settings

import com.valmebex.mobile.market.model.UiLocale
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsPresenter(
    private val preferencesUtil: AppPreferences,
    private val authHelper: LogoutManager
) : BasePresenter<SettingsView>() {

    fun loadLocale() {
        // The login check runs on the io scheduler and its errors are dropped, which leaves
        // profile visibility as the layout set it; the locale below is shown at once without
        // waiting for the check.
        authHelper.isLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isLoggedIn: Boolean -> view?.setProfileVisible(isLoggedIn) },
                { ignored -> }
            )
        view?.showLocale(UiLocale.fromString(preferencesUtil.uiLocale))
    }

    fun changeLocale(locale: UiLocale) {
        // Picking the current language does nothing; otherwise the value is saved before the view
        // is told, so the restarted app reads the new locale.
        if (preferencesUtil.uiLocale != locale.stringValue()) {
            preferencesUtil.setUiLocale(locale.stringValue())
            view?.onLocaleChanged(locale)
            view?.restartApp()
        }
    }
}
