/*
 * Lets the user enter a phone number to receive an SMS code. The field starts with a fixed prefix
 * and is masked. The keyboard's done action and the send button both go through validateAndSubmit,
 * which hands the text to PhoneVerifyPresenter. When the presenter calls onCodeSent, the code
 * screen is launched for a result. RESULT_OK from that screen closes this one as well.
 */
package com.valmebex.mobile.activity.profile.verify

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.ProfileRequestSmsBinding
import app.view.gone
import app.view.visible
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.Lazy
import javax.inject.Inject

class ProfileRequestSmsActivity : BaseActivity<PhoneVerifyView, PhoneVerifyPresenter>(),
    PhoneVerifyView {

    private lateinit var binding: ProfileRequestSmsBinding

    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * reaches STARTED; a later call throws.
     */
    private val smsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSmsResult(result)
    }

    @Inject
    lateinit var presenterProvider: Lazy<PhoneVerifyPresenter>

    override fun injectDependencies() {
        appInstance.presenterComponent.injectProfileRequestSmsActivity(this)
    }

    override fun createPresenter(): PhoneVerifyPresenter = presenterProvider.get()

    override fun createView(): PhoneVerifyView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileRequestSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.phoneInput.setText("010-")
        // The prefix "010-" is four characters long, so the cursor starts right after it.
        binding.phoneInput.setSelection(4)
        // Each [0000] slot takes digits only, so a complete entry has the form 010-XXXX-XXXX, 13
        // characters.
        binding.phoneInput.addTextChangedListener(
            MaskedTextChangedListener(
                "010-[0000]-[0000]",
                false,
                binding.phoneInput,
                null,
                null
            )
        )
        binding.phoneInput.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
        binding.loginButton.setOnClickListener { onSendClicked() }
    }

    /**
     * Only touches that no child view consumes reach here, and each of them closes the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    /**
     * Consumes only the done action; other IME actions return false and get default handling.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmit()
            return true
        }
        return false
    }

    private fun onSendClicked() {
        validateAndSubmit()
    }

    private fun validateAndSubmit() {
        val phone = binding.phoneInput.text.toString()
        // The keyboard is hidden only when the presenter accepts the number.
        if (presenter.submitPhone(phone)) {
            hideKeyboard()
        }
    }

    /**
     * Any other result code, such as returning with back, leaves this screen open so the user can
     * try again.
     */
    private fun onSmsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun showLoading() {
        binding.loginButton.gone()
        // The button is swapped for the spinner and input is locked, so a second submit can't
        // start while one is in progress.
        binding.progressBar.visible()
        binding.phoneInput.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressBar.gone()
        binding.loginButton.visible()
        binding.phoneInput.isEnabled = true
    }

    override fun showErrorMessage(errorMessage: Int) {
        showErrorRes(errorMessage)
    }

    override fun showInvalidPhone(errorMessage: Int) {
        binding.phoneInputLayout.error = getString(errorMessage)
    }

    override fun clearErrors() {
        // Turning the error off also removes the message set by showInvalidPhone.
        binding.phoneInputLayout.isErrorEnabled = false
    }

    override fun onCodeSent(phone: String) {
        val intent = Intent(this, ProfileVerifyActivity::class.java)
        // Passed under the "phone" key that ProfileVerifyActivity reads in onCreate.
        intent.putExtra("phone", phone)
        smsResultLauncher.launch(intent)
    }

    override fun showNetworkError() {
        showNoInternet()
    }
}
