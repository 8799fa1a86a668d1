/*
 * Collects keypad digits into passcode and, once four are in, runs the action for the current mode
 * against AppLockManager. "change_pin" first verifies the old PIN, then switches the mode to
 * "enable_pin" so the new PIN goes through the same enter-twice path. The buffer and dots are
 * cleared after every submit, whatever the outcome.
 */
package com.valmebex.mobile.activity.applock

import com.valmebex.mobile.R
import com.valmebex.mobile.applock.AppLockManager
import com.valmebex.mobile.mvp.BasePresenter

class PinLockPresenter(
    private val appLocker: AppLockManager
) : BasePresenter<PinLockView>() {

    /**
     * Empty until setMode runs; a submit in a mode the when block does not list only clears the
     * entry.
     */
    private var mode: String = ""
    private var passcode: String = ""
    /**
     * Holds the first entry while an "enable_pin" PIN is being confirmed; null means the next
     * complete entry counts as the first.
     */
    private var firstPasscode: String? = null
    private val passcodeLength = 4

    fun setMode(type: String) {
        mode = type
        view?.showMessage(
            if (mode == "change_pin") R.string.passcode_enter_old_passcode
            else R.string.passcodelock_prompt_message
        )
    }

    fun onDigitEntered(char: Char) {
        passcode += char
        view?.setPinProgress(passcode.length)
        // Submits as soon as the fourth digit arrives, so progress never goes past 4.
        if (passcode.length >= passcodeLength) {
            handleSubmit()
        }
    }

    fun onBackspace() {
        if (passcode.isNotEmpty()) {
            passcode = passcode.dropLast(1)
            view?.setPinProgress(passcode.length)
        }
    }

    private fun handleSubmit() {
        // The dots are cleared before the outcome is known, so the next attempt starts from empty
        // just as passcode does at the end.
        view?.setPinProgress(0)
        when (mode) {
            "enable_pin" -> {
                // The new PIN has to be entered twice before it is stored
                if (firstPasscode == null) {
                    firstPasscode = passcode
                    view?.showMessage(R.string.passcode_re_enter_passcode)
                } else if (firstPasscode == passcode) {
                    appLocker.setPin(passcode)
                    appLocker.disablePinLock()
                    view?.close()
                } else {
                    // A mismatch restarts confirmation from scratch: entering 1234 and then 1243
                    // leads to a prompt for a new first entry, not a third try.
                    firstPasscode = null
                    view?.playShakeAnimation()
                    view?.showMessage(R.string.passcodelock_prompt_message)
                }
            }

            "disable_pin" -> {
                if (appLocker.checkPin(passcode)) {
                    appLocker.setPin(null)
                    view?.close()
                } else {
                    view?.playShakeAnimation()
                }
            }

            "change_pin" -> {
                if (appLocker.checkPin(passcode)) {
                    view?.showMessage(R.string.passcodelock_prompt_message)
                    // The next four digits now go through the "enable_pin" branch with
                    // firstPasscode still null, so the new PIN must be typed twice.
                    mode = "enable_pin"
                } else {
                    view?.playShakeAnimation()
                }
            }

            "enable_biometric" -> {
                if (appLocker.checkPin(passcode)) {
                    appLocker.enablePinLock()
                    view?.close()
                } else {
                    view?.playShakeAnimation()
                }
            }

            "disable_biometric" -> {
                if (appLocker.checkPin(passcode)) {
                    appLocker.disablePinLock()
                    view?.close()
                } else {
                    view?.playShakeAnimation()
                }
            }
        }
        passcode = ""
    }
}
