/*
 * Callbacks the settings presenter uses to toggle the profile entry, show the locale and restart
 * the app.
 */
package com.valmebex.mobile.activity.settings

import com.valmebex.mobile.market.model.UiLocale
import com.valmebex.mobile.mvp.MvpView

interface SettingsView : MvpView {
    fun setProfileVisible(visible: Boolean)

    fun showLocale(locale: UiLocale)

    fun onLocaleChanged(locale: UiLocale)

    fun restartApp()
}
