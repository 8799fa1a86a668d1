/*
 * Checks the typed PIN against AppLockManager once four digits are in. It reports an unlock on a
 * match, or clears the entry and shakes on a miss. Biometric success arrives through
 * onUnlockSuccess, which records activity before the view finishes. On back, exitToHome clears the
 * last-paused record before going home.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.mvp.BasePresenter

class PinUnlockPresenter(
    private val appLocker: AppLockManager
) : BasePresenter<PinUnlockView>() {

    private var passcode: String = ""
    private val passcodeLength = 4

    fun onDigitEntered(char: Char) {
        passcode += char
        view?.setPinProgress(passcode.length)

        if (passcode.length >= passcodeLength) {
            if (appLocker.checkPin(passcode)) {
                view?.onUnlockSuccess()
            } else {
                // A wrong PIN clears the buffer and dots, so the next digit starts a fresh
                // attempt.
                resetPasscode()
                view?.playShakeAnimation()
            }
        }
    }

    fun onBackspace() {
        if (passcode.isNotEmpty()) {
            passcode = passcode.dropLast(1)
            view?.setPinProgress(passcode.length)
        }
    }

    fun onUnlockSuccess() {
        // Activity is recorded before the view finishes, so it is done before the screen closes.
        appLocker.recordActivity()
        view?.onUnlockSuccess()
    }

    fun resetPasscode() {
        passcode = ""
        view?.setPinProgress(0)
    }

    fun checkBiometric() {
        if (appLocker.isBiometricEnabled()) {
            view?.showBiometricPrompt()
        }
    }

    fun exitToHome() {
        appLocker.clearLastPaused()
        view?.navigateHome()
    }
}
