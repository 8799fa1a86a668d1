/*
 * Screen where the user enters the code for the number passed in the "phone" extra, and the
 * Android side of the verify presenter's view contract. onCreate shows the number, wires the
 * verify button and starts the countdown. onResume starts an SMS listener that submits codes by
 * itself, and onPause stops it. Both ways out, success and countdown end, call finish, which stops
 * the timer and the pending request.
 */
package com.valmebex.mobile.activity.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.intent.startActivity
import app.view.gone
import app.view.visible
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.binding.AuthVerifyBinding
import com.valmebex.mobile.sms.SmsRetrieverManager
import javax.inject.Inject

class AuthVerifyActivity : BaseActivity<AuthVerifyView, AuthVerifyPresenter>(), AuthVerifyView {

    /**
     * Created anew in each onResume and stopped in onPause, so it listens only while the screen is
     * in the foreground; null before the first resume.
     */
    private var smsRetriever: SmsRetrieverManager? = null
    private lateinit var binding : AuthVerifyBinding

    @Inject
    lateinit var presenterProvider: dagger.Lazy<AuthVerifyPresenter>

    /**
     * Number from the launching intent, empty when the extra is missing; both the button and the
     * SMS path send it unchanged.
     */
    var phone = ""
        private set

    override fun injectDependencies() {
        appInstance.presenterComponent.injectAuthVerifyActivity(this)
    }

    override fun createPresenter(): AuthVerifyPresenter {
        return presenterProvider.get()
    }

    override fun createView(): AuthVerifyView {
        return this
    }

    /**
     * Closes without setting a result, so the caller's launcher gets RESULT_CANCELED rather than
     * RESULT_OK.
     */
    override fun onTimerFinished() {
        finish()
    }

    override fun showTimer(value: String) {
        binding.timer.text = value
    }

    override fun showLoading() {
        binding.buttonVerify.gone()
        binding.progressBar.visible()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
        binding.buttonVerify.visible()
    }

    /**
     * RESULT_OK is what LoginActivity's launcher waits for before it closes too.
     */
    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSuccess(messageRes: Int) {
        showToastRes(messageRes)
    }

    override fun showError(messageRes: Int) {
        showErrorRes(messageRes)
    }

    override fun openProfileEdit() {
        startActivity(ProfileEditActivity::class) {
            it.putExtra("type", "name_setup")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        title = ""

        phone = intent.getStringExtra("phone")?.toString() ?: ""

        binding.phoneTextView.text = phone

        binding.buttonVerify.setOnClickListener {
            onVerifyClicked(it)
        }

        presenter.startTimer()
    }

    private fun onVerifyClicked(view: View) {
        // The presenter drops codes that fail its validity check without showing loading.
        presenter.verifyCode(phone, binding.codeInput.text.toString().trim())
    }

    override fun onPause() {
        super.onPause()
        smsRetriever?.stop()
    }

    override fun onResume() {
        super.onResume()
        // A code read from an incoming SMS is filled in and submitted right away
        smsRetriever = SmsRetrieverManager(this) { code ->
            binding.codeInput.setText(code)
            presenter.verifyCode(phone, binding.codeInput.text.toString().trim())
        }
        smsRetriever?.start()
    }

    /**
     * Timer and request are torn down before super.finish so neither calls back into a closing
     * screen.
     */
    override fun finish() {
        presenter.stopTimer()
        presenter.cancelVerify()
        super.finish()
    }
}
