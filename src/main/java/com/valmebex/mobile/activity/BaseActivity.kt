/*
 * Base class for MVP screens that fixes a start-up order: dependencies are injected, the stored
 * language is applied, and only then does the superclass onCreate run. It also gates screens
 * behind login through an activity-result launcher, and turns NoInternetView callbacks into a
 * titleless error dialog with an OK button.
 */
package com.valmebex.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.App
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.mvp.activity.MvpActivity
import com.valmebex.mobile.util.AppPreferences

abstract class BaseActivity<V : MvpView, P : BasePresenter<V>> : MvpActivity<V, P>(), NoInternetView {
    /**
     * Registered in a property initializer, so it exists at construction, before the activity is
     * started, which the Activity Result API requires.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleLoginResult(result)
    }

    /**
     * Casts the application; this relies on the manifest using App.
     */
    val appInstance: App get() = application as App

    val preferences: AppPreferences
        get() = appInstance.preferencesUtil

    open fun onLoginSuccess() {}

    abstract fun injectDependencies()

    /**
     * Always reports the event as handled; supportFinishAfterTransition runs only when the
     * superclass did not handle it.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (!super.onSupportNavigateUp()) {
            supportFinishAfterTransition()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        // Runs before super.onCreate and before any layout a subclass inflates after it.
        appInstance.applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * When a token already exists nothing happens, and onLoginSuccess is not called on that path.
     */
    protected fun requireLogin() {
        if (!preferences.hasAuthToken) {
            launchLogin()
        }
    }

    private fun launchLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        loginResultLauncher.launch(intent)
    }

    /**
     * The result code is ignored; the outcome depends only on whether a token is stored now. With
     * no token the screen finishes, so it cannot be used logged out.
     */
    private fun handleLoginResult(result: ActivityResult) {
        if (preferences.hasAuthToken) {
            onLoginSuccess()
        } else {
            finish()
        }
    }

    /**
     * All three callbacks end in showErrorDialog with a null title.
     */
    override fun showNoInternet() = showErrorRes(R.string.no_internet)
    override fun showUnknownError() = showErrorRes(R.string.unknown_error_occurred_try_later)
    override fun showErrorMessage(message: String) = showError2(message)

    fun hideKeyboard() {
        // With no focused view nothing happens.
        currentFocus?.let { view ->
            view.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showErrorRes(@StringRes messageRes: Int) = showError2(getString(messageRes))

    fun showError2(message: String) = showErrorDialog(null, message)

    fun showErrorDialog(title: String?, message: String) {
        // No dialog is shown while the activity is finishing.
        if (!isFinishing) {
            AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show()
        }
    }

    fun showToastRes(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    fun showToast(toastMessage: String) = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()

    fun showBackButton() {
        // Has no effect when no action bar is set.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
