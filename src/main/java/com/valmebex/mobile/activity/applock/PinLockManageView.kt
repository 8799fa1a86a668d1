/*
 * Lists what the settings screen must do for PinLockManagePresenter: mirror switch states, show or
 * hide PIN-dependent options, and launch the setup and disable flows.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.mvp.MvpView

interface PinLockManageView : MvpView {

    fun setPinSwitchChecked(checked: Boolean)

    fun setBiometricSwitchChecked(checked: Boolean)

    fun setAutoLockEnabled(enabled: Boolean)

    fun showPinEnabledOptions()

    fun hidePinEnabledOptions()

    fun showChangePinOption()

    fun hideChangePinOption()

    fun showBiometricSetupFlow()

    fun showBiometricDisableFlow()

    fun showPinSetupFlow()

    fun showPinDisableFlow()
}
