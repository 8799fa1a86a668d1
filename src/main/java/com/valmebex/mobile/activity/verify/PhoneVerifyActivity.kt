/*
 * Screen for confirming the stored phone number with an SMS code. It forwards button taps, and
 * codes read automatically from SMS, to PhoneVerifyPresenter. Its VerifyView methods are plain
 * widget toggles that the presenter calls in sequence. onVerificationFailed is the exit path: it
 * shows the success toast, returns RESULT_OK and finishes. Back is swallowed, the SMS listener is
 * rebuilt on every resume and stopped on pause, and the profile link opens ProfileActivity on top.
 */
package com.valmebex.mobile.activity.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.view.gone
import app.view.setHtmlText
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.binding.PhoneVerifyBinding
import com.valmebex.mobile.sms.SmsRetrieverManager
import com.valmebex.mobile.util.PhoneUtils
import javax.inject.Inject

class PhoneVerifyActivity : BaseActivity<VerifyView, PhoneVerifyPresenter>(), VerifyView {
    /**
     * Null until the first onResume; replaced with a new instance on each resume.
     */
    private var smsListener: SmsRetrieverManager? = null
    private lateinit var binding: PhoneVerifyBinding

    @Inject
    lateinit var presenterProvider: dagger.Lazy<PhoneVerifyPresenter>

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPhoneVerifyActivity(this)
    }

    override fun createPresenter(): PhoneVerifyPresenter {
        return presenterProvider.get()
    }

    override fun createView(): VerifyView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PhoneVerifyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.confirm_phone_number)

        binding.buttonGetCode.setOnClickListener {
            presenter.requestCode()
        }
        binding.buttonVerify.setOnClickListener {
            // The entered code is trimmed before the presenter checks its format.
            presenter.verifyCode(binding.codeInput.text.toString().trim())
        }
        binding.linkMyProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        // Puts the stored phone into the description and shows the request-code group.
        presenter.loadPhoneNumber()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the screen closes at once whenever the preferences already mark
        // the phone as verified.
        presenter.checkAlreadyVerified()
        // The received code is written into the input and sent to verification straight away,
        // without a tap on buttonVerify.
        smsListener = SmsRetrieverManager(this) { code ->
            binding.codeInput.setText(code)
            presenter.verifyCode(binding.codeInput.text.toString().trim())
        }
        smsListener?.start()
    }

    override fun onPause() {
        super.onPause()

        smsListener?.stop()
    }

    override fun onBackPressed() {
        // block back button
    }

    override fun showProgress2() {
        binding.progressBar.visible()
    }

    override fun hideProgress2() {
        binding.progressBar.gone()
    }

    /**
     * Shows the request-code group and hides code entry. The presenter calls this on load and
     * again when the resend countdown ends.
     */
    override fun showProgress() {
        binding.requestCodeGroup.visible()
        binding.codeInputGroup.gone()
    }

    /**
     * Brings back buttonGetCode, which onCodeVerified hid when a code request started.
     */
    override fun hideProgress() {
        binding.buttonGetCode.visible()
    }

    /**
     * The phone is formatted by PhoneUtils.formatPhone with "KR" and placed into
     * sms_verify_description, which is rendered as HTML.
     */
    override fun showMessage(phone: String) {
        binding.description.setHtmlText(
            getString(
                R.string.sms_verify_description,
                PhoneUtils.formatPhone(phone, "KR"))
        )
    }

    /**
     * Hides buttonVerify while a check is running; onCodeSent shows it again.
     */
    override fun clearCodeInput() {
        binding.buttonVerify.gone()
    }

    override fun navigateBack() {
        // Puts the required-code error on the input. This is called when the presenter rejects the
        // code format.
        binding.codeInputLayout.error = getString(R.string.verification_code_required)
    }

    override fun onCodeSent() {
        binding.buttonVerify.visible()
    }

    override fun onCodeVerified() {
        binding.buttonGetCode.gone()
    }

    override fun onResendAllowed() {
        // Used for an INVALID_CODE status, whether it comes in a normal response or an HTTP error
        // body.
        showErrorRes(R.string.alert_message_invalid_verification_code)
    }

    override fun onVerificationFailed() {
        // Returns RESULT_OK to the caller, then finishes.
        showToastRes(R.string.phone_verify_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Switches from the request-code group to code entry once the API confirms a code was sent.
     */
    override fun onPhoneChanged() {
        binding.codeInputGroup.visible()
        binding.requestCodeGroup.gone()
    }

    override fun showPhoneError(message: String) {
        // Shows the remaining resend time in the countdown label; the presenter passes "" to clear
        // it.
        binding.countdownTimer.text = message
    }
}
