/*
 * Shows a keypad screen for changing PIN-lock and biometric settings. It reads a mode string from
 * the launching intent, titles the screen from it and passes it to a PinLockPresenter. Each key
 * press and backspace goes straight to that presenter. The presenter calls back through the
 * PinLockView methods to update the prompt text, fill the indicator dots, shake them on a wrong
 * entry, and close with RESULT_OK once the mode's action completes.
 */
package com.valmebex.mobile.activity.applock

import android.app.Activity
import android.os.Bundle
import android.view.animation.AnimationUtils
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.ManagePinLockBinding
import dagger.Lazy
import javax.inject.Inject

class PinLockManageActivity : BaseActivity<PinLockView, PinLockPresenter>(), PinLockView {

    private lateinit var binding: ManagePinLockBinding

    @Inject
    lateinit var presenterProvider: Lazy<PinLockPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "type" extra the screen has no action to perform, so it finishes before any
        // layout is inflated and the presenter is never given a mode.
        val type = intent.getStringExtra("type") ?: run {
            finish(); return
        }

        binding = ManagePinLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(
            when (type) {
                "change_pin" -> R.string.pin_change_pin
                "enable_biometric", "disable_biometric" -> R.string.biometric_unlock
                else -> R.string.pin_lock
            }
        )
        showBackButton()

        // Must follow setContentView, because setMode immediately calls showMessage, which writes
        // into binding.description.
        presenter.setMode(type)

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
            binding.numberPad.key9
        )

        // The array order makes each index equal its key's digit, so key7 at index 7 sends '7'.
        // Indices stay within 0..9, so first() of the index string is that single digit.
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

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPinLockManageActivity(this)
    }

    override fun createPresenter(): PinLockPresenter {
        return presenterProvider.get()
    }

    override fun createView(): PinLockView = this

    override fun showMessage(messageRes: Int) {
        binding.description.setText(messageRes)
    }

    /**
     * Selects the first progress dots and clears the rest. With four dots and progress 2, dots 0
     * and 1 are selected and dots 2 and 3 are cleared; progress 0 clears every dot.
     */
    override fun setPinProgress(progress: Int) {
        for (i in 0 until binding.indicator.childCount) {
            binding.indicator.getChildAt(i).isSelected = i < progress
        }
    }

    override fun playShakeAnimation() {
        runOnUiThread {
            val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.indicator.startAnimation(animation)
        }
    }

    /**
     * RESULT_OK tells the caller the mode's action went through; leaving by back keeps the default
     * canceled result.
     */
    override fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
