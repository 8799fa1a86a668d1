/*
 * Lock screen that keeps the app hidden until a PIN or biometric check passes. Keypad presses feed
 * PinUnlockPresenter, which checks the four-digit entry. On each resume the presenter decides
 * whether to raise the biometric prompt, and a successful biometric check returns to it through
 * onAuthenticationSucceeded. Back goes to the home launcher instead of revealing the locked
 * content, and pausing drops any digits typed so far. Finishing with RESULT_OK tells the caller
 * the unlock succeeded.
 */
package com.valmebex.mobile.activity.applock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.biometric.BiometricPrompt
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.PinUnlockBinding
import dagger.Lazy
import javax.inject.Inject

class PinUnlockActivity : BaseActivity<PinUnlockView, PinUnlockPresenter>(), PinUnlockView {

    private lateinit var binding: PinUnlockBinding

    @Inject
    lateinit var presenterProvider: Lazy<PinUnlockPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinUnlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val buttons = arrayOf(
            binding.numberPad.key0,
            binding.numberPad.key1,
            binding.numberPad.key2,
            binding.numberPad.key3,
            binding.numberPad.key4,
            binding.numberPad.key5,
            binding.numberPad.key6,
            binding.numberPad.key7,
            binding.numberPad.key8,
            binding.numberPad.key9,
        )
        // Each array index equals its key's digit, so key4 sends '4' to the presenter.
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener {
                val char = index.toString().first()
                presenter.onDigitEntered(char)
            }
        }

        binding.numberPad.backspaceButton.setOnClickListener {
            presenter.onBackspace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the biometric prompt appears again each time the screen returns
        // to the foreground while biometrics are enabled.
        presenter.checkBiometric()
    }

    /**
     * Overridden without calling super, so back never pops this screen to show what it covers. The
     * presenter instead clears the last-paused record and sends the user home.
     */
    override fun onBackPressed() {
        presenter.exitToHome()
    }

    override fun onPause() {
        // Clears the buffer and dots before pausing, so a half-typed PIN is not still shown when
        // the user returns.
        presenter.resetPasscode()
        super.onPause()
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPinUnlockActivity(this)
    }

    override fun createPresenter(): PinUnlockPresenter {
        return presenterProvider.get()
    }

    override fun createView(): PinUnlockView = this

    override fun navigateHome() {
        // ACTION_MAIN with CATEGORY_HOME opens the device launcher, and finish then removes the
        // lock screen from the back stack.
        val homeIntent = Intent()
        homeIntent.action = Intent.ACTION_MAIN
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        startActivity(homeIntent)
        finish()
    }

    override fun showBiometricPrompt() {
        // The executor runs each callback immediately on whatever thread hands it over. Only
        // success is handled, so an error, a failed match or the "login with PIN" button just
        // dismisses the prompt and leaves the keypad in use.
        val biometricPrompt = BiometricPrompt(this, { it.run() }, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                presenter.onUnlockSuccess()
            }
        })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_title))
            .setSubtitle(getString(R.string.login_with_biometric_credential))
            .setNegativeButtonText(getString(R.string.login_with_pin))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Selects one dot per entered digit and clears the others; 0 clears all of them.
     */
    override fun setPinProgress(progress: Int) {
        for (i in 0 until binding.indicator.childCount) {
            binding.indicator.getChildAt(i).isSelected = i < progress
        }
    }

    /**
     * runOnUiThread lets the shake be requested from any thread.
     */
    override fun playShakeAnimation() {
        runOnUiThread {
            val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.indicator.startAnimation(animation)
        }
    }

    override fun onUnlockSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
