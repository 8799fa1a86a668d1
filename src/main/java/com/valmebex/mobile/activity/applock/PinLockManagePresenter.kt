/*
 * Drives a settings screen with PIN and biometric switches. refreshView reads the current state
 * from AppLockManager and pushes it into the view. The toggle handlers compare the switch's new
 * value with the stored state and start a setup or disable flow only when the two differ, so a
 * switch set to match the stored state starts nothing.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.mvp.BasePresenter

class PinLockManagePresenter(
    private val appLocker: AppLockManager
) : BasePresenter<PinLockManageView>() {

    fun refreshView() {
        val pinEnabled = appLocker.isPinEnabled()
        view?.setPinSwitchChecked(pinEnabled)

        if (pinEnabled) {
            view?.showPinEnabledOptions()
            view?.showChangePinOption()
        } else {
            view?.hidePinEnabledOptions()
            view?.hideChangePinOption()
        }

        // The auto-lock control is enabled only when fingerprint support is reported available,
        // whether or not the PIN is on.
        val fingerprintAvailable = appLocker.isFingerprintAvailable()
        view?.setAutoLockEnabled(fingerprintAvailable)

        val biometricEnabled = appLocker.isBiometricEnabled()
        view?.setBiometricSwitchChecked(biometricEnabled)
    }

    fun onBiometricToggled(enabled: Boolean) {
        if (enabled != appLocker.isBiometricEnabled()) {
            if (enabled) {
                view?.showBiometricSetupFlow()
            } else {
                view?.showBiometricDisableFlow()
            }
        }
    }

    fun onPinToggled(enabled: Boolean) {
        if (enabled != appLocker.isPinEnabled()) {
            if (enabled) {
                view?.showPinSetupFlow()
            } else {
                view?.showPinDisableFlow()
            }
        }
    }
}
