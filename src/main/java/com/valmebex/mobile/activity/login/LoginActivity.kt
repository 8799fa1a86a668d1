/*
 * Phone-number login screen: the user types a number into a masked field and submits it with the
 * button or the keyboard's Done action, and the presenter decides whether it is accepted and when
 * to open code entry. Code entry runs as AuthVerifyActivity through an activity-result launcher.
 * When that returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes, first
 * bringing MainActivity forward if it was started from a link. Terms and privacy links open
 * BrowserActivity pages.
 */
package com.valmebex.mobile.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.intent.startActivity
import app.view.gone
import app.view.underline
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.binding.LoginBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import javax.inject.Inject

class LoginActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {

    /**
     * Set in onCreate from whether the launching intent carries non-blank data; read only when
     * code entry succeeds.
     */
    private var isOpenedFromUrl: Boolean = false
    private lateinit var binding : LoginBinding

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires;
     * any result other than RESULT_OK, such as the code screen's countdown running out, leaves
     * this screen open.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)

            if (isOpenedFromUrl) {
                startActivity(MainActivity::class) {
                    // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead
                    // of stacking a new one.
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            }

            finish()
        }
    }

    @Inject
    lateinit var presenterProvider: dagger.Lazy<LoginPresenter>

    override fun injectDependencies() {
        appInstance.presenterComponent.injectLoginActivity(this)
    }

    override fun createPresenter(): LoginPresenter {
        return presenterProvider.get()
    }

    /**
     * Clears the phone field's error display by turning the layout's error state off.
     */
    override fun showProgress() {
        binding.phoneInputLayout.isErrorEnabled = false
    }

    override fun showPhoneError(messageRes: Int) {
        binding.phoneInputLayout.error = getString(messageRes)
    }

    override fun showLoading() {
        binding.buttonLogin.gone()
        binding.progressBar.visible()
        // The field is locked while a request runs and unlocked in hideLoading, so the number
        // cannot change mid-request.
        binding.phoneInput.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressBar.gone()
        binding.buttonLogin.visible()
        binding.phoneInput.isEnabled = true
    }

    override fun showError(messageRes: Int) {
        showErrorRes(messageRes)
    }

    override fun navigateToCodeEntry(phone: String) {
        val intent = Intent(this, AuthVerifyActivity::class.java)
        intent.putExtra("phone", phone)

        // Launched through loginLauncher rather than startActivity so the verify screen's result
        // comes back here.
        loginLauncher.launch(intent)
    }

    override fun createView(): LoginView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        setTitle(R.string.login)
        showBackButton()

        isOpenedFromUrl = intent.data?.toString().orEmpty().isNotBlank()

        // The field starts with the prefix "010-", and selection 4 puts the cursor right after
        // those four characters; the mask then takes two groups of four digits, e.g.
        // 010-1234-5678.
        binding.phoneInput.setText("010-")
        binding.phoneInput.setSelection(4)
        binding.phoneInput.addTextChangedListener(MaskedTextChangedListener("010-[0000]-[0000]", false, binding.phoneInput, null, null))
        binding.phoneInput.setOnEditorActionListener { view, i, keyEvent -> onEditorAction(view, i, keyEvent) }

        binding.termsView.underline()
        binding.privacyView.underline()

        binding.termsView.setOnClickListener { onTermsClicked(it) }
        binding.privacyView.setOnClickListener { onPrivacyClicked(it) }

        binding.buttonLogin.setOnClickListener { onLoginClicked(it) }
    }

    /**
     * Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space hides
     * the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    private fun onLoginClicked(view: View) {
        attemptLogin()
    }

    private fun onPrivacyClicked(view: View) {
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("type", "api_page")
        intent.putExtra("page", "privacy_policy")
        startActivity(intent)
    }

    private fun onTermsClicked(view: View) {
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("type", "api_page")
        intent.putExtra("page", "terms")
        startActivity(intent)
    }

    private fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        // Only Done submits and is consumed; returning false leaves other actions to their default
        // handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            attemptLogin()
            return true
        }
        return false
    }

    private fun attemptLogin() {
        // The keyboard is hidden only when the presenter reports that it accepted the input.
        if (presenter.submitPhone(binding.phoneInput.text.toString())) {
            hideKeyboard()
        }
    }
}
