/*
 * Settings screen that links to the profile and app-lock screens and lets the user pick the
 * interface language. The presenter comes from a Dagger lazy provider filled in
 * injectDependencies. It is asked for the locale at the end of onCreate, after the binding exists,
 * because its answers write into the binding's views. Choosing a language goes through the
 * presenter, which calls onLocaleChanged and then restartApp only when the value actually changed.
 */
package com.valmebex.mobile.activity.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import com.valmebex.mobile.binding.SettingsBinding
import com.valmebex.mobile.market.model.UiLocale
import app.view.setVisible
import javax.inject.Inject

class SettingsActivity : BaseActivity<SettingsView, SettingsPresenter>(), SettingsView {

    private lateinit var binding: SettingsBinding

    /**
     * dagger.Lazy creates the presenter on the first get() and returns that same instance on later
     * calls.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<SettingsPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()
        setTitle(R.string.settings)
        showBackButton()

        binding.myProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }

        binding.pinLock.setOnClickListener {
            startActivity(Intent(this, AppLockPreferencesActivity::class.java))
        }

        binding.language.setOnClickListener {
            showLanguageDialog()
        }

        binding.versionTextView.text = "v8.5.0#1738"
        presenter.loadLocale()
    }

    override fun createPresenter(): SettingsPresenter = presenterProvider.get()

    override fun createView(): SettingsView = this

    override fun injectDependencies() {
        appInstance.presenterComponent.injectSettingsActivity(this)
    }

    override fun setProfileVisible(visible: Boolean) {
        binding.myProfile.setVisible(visible)
    }

    override fun showLocale(locale: UiLocale) {
        binding.currentLanguageView.setText(
            when (locale) {
                UiLocale.RU -> R.string.locale_ru
                UiLocale.KO -> R.string.locale_ko
                UiLocale.EN -> R.string.locale_en
                UiLocale.UZ -> R.string.locale_uz
                // The other codes are never offered; like UiLocale.fromString they count as English
                else -> R.string.locale_en
            }
        )
    }

    override fun onLocaleChanged(locale: UiLocale) {
        showLocale(locale)
        // The new locale is shown and applied to this activity before restartApp launches the
        // splash screen.
        appInstance.applyLocale(this)
    }

    override fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the activities in the current task, so the app
        // starts again from the splash screen with no back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showLanguageDialog() {
        AlertDialog.Builder(this)
            .setItems(R.array.choose_language_options) { _, which ->
                val locale = when (which) {
                    1 -> UiLocale.RU
                    2 -> UiLocale.EN
                    3 -> UiLocale.KO
                    else -> UiLocale.UZ
                }
                presenter.changeLocale(locale)
            }
            .show()
    }
}
