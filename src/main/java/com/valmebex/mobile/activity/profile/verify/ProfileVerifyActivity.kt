/*
 * Lets the user enter the SMS code sent to the number passed in the "phone" extra. A code comes
 * either from the verify button or from SmsRetrieverManager, which fills the field and submits it;
 * both routes call CodeVerifyPresenter.verifyCode. The presenter's timer starts in onCreate,
 * updates the countdown text and closes the screen when it ends. Every close goes through the
 * overridden finish, which stops the timer and cancels pending verification.
 */
package com.valmebex.mobile.activity.profile.verify

import android.content.Intent
import android.os.Bundle
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.binding.ProfileVerifyBinding
import com.valmebex.mobile.sms.SmsRetrieverManager
import app.view.gone
import app.view.visible
import dagger.Lazy
import javax.inject.Inject

class ProfileVerifyActivity : BaseActivity<CodeVerifyView, CodeVerifyPresenter>(),
    CodeVerifyView {

    private lateinit var binding: ProfileVerifyBinding
    /**
     * Created anew in each onResume and stopped in onPause, so codes are received only while the
     * screen is in the foreground.
     */
    private var smsRetriever: SmsRetrieverManager? = null
    var phone: String = ""
        private set

    @Inject
    lateinit var presenterProvider: Lazy<CodeVerifyPresenter>

    override fun injectDependencies() {
        appInstance.presenterComponent.injectProfileVerifyActivity(this)
    }

    override fun createPresenter(): CodeVerifyPresenter = presenterProvider.get()

    override fun createView(): CodeVerifyView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButton()
        title = ""

        // A missing extra gives an empty phone, which is still shown and sent with each code.
        phone = intent.getStringExtra("phone") ?: ""
        binding.phoneText.text = phone
        binding.verifyButton.setOnClickListener { onVerifyClicked() }

        presenter.startTimer()
    }

    override fun onResume() {
        super.onResume()
        // Start SMS retriever when screen becomes visible
        smsRetriever = SmsRetrieverManager(this) { code ->
            binding.codeInput.setText(code)
            presenter.verifyCode(phone, binding.codeInput.text.toString().trim())
        }
        smsRetriever?.start()
    }

    override fun onPause() {
        super.onPause()
        // Stop SMS retriever when activity loses focus
        smsRetriever?.stop()
    }

    /**
     * Clears activities above an existing ProfileActivity. RESULT_OK is set before finish so the
     * request screen receives it and closes too.
     */
    override fun onVerificationSucceeded() {
        hideKeyboard()
        startActivity(Intent(this, ProfileActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        setResult(RESULT_OK)
        finish()
    }

    override fun showLoading() {
        binding.verifyButton.gone()
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
        binding.verifyButton.visible()
    }

    override fun showErrorMessage(errorMessage: Int) {
        showErrorRes(errorMessage)
    }

    override fun showMessage(message: Int) {
        showToastRes(message)
    }

    override fun updateTimerText(value: String) {
        binding.timerText.text = value
    }

    override fun onTimerFinished() {
        finish()
    }

    /**
     * Back, timer expiry and success all end here, so the presenter's timer and verification never
     * outlive the screen.
     */
    override fun finish() {
        presenter.stopTimer()
        presenter.cancelVerification()
        super.finish()
    }

    private fun onVerifyClicked() {
        presenter.verifyCode(phone, binding.codeInput.text.toString().trim())
    }

    override fun showNetworkError() {
        showNoInternet()
    }
}
