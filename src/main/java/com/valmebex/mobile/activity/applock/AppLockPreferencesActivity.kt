package com.valmebex.mobile.activity.applock

import android.os.Bundle
import android.view.View
import app.intent.startActivity
import app.view.setVisible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.AppLockPreferencesBinding
import dagger.Lazy
import javax.inject.Inject

/**
 * Activity for managing PIN lock settings and preferences.
 *
 * This activity provides a UI for users to:
 * - Enable or disable PIN lock
 * - Change existing PIN
 * - Configure biometric unlock
 *
 * The action of the activity is managed by [PinLockManagePresenter].
 */
class AppLockPreferencesActivity :
    BaseActivity<PinLockManageView, PinLockManagePresenter>(),
    PinLockManageView {

    /**
     * Provider for creating PinLockManagePresenter instances.
     */
    @Inject
    lateinit var presenterProvider: Lazy<PinLockManagePresenter>

    /**
     * View binding for this activity's layout.
     */
    private lateinit var binding: AppLockPreferencesBinding

    /**
     * Injects dependencies into this activity.
     */
    override fun injectDependencies() {
        appInstance.presenterComponent.injectAppLockPreferencesActivity(this)
    }

    /**
     * Initializes the activity, sets up views and click listeners.
     *
     * @param savedInstanceState Saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the listeners below are attached to its views.
        binding = AppLockPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        setTitle(R.string.pin_lock)
        showBackButton()

        // PIN lock toggle
        binding.buttonPinLock.setOnClickListener {
            onPinRowClick(it)
        }

        // Change PIN button
        binding.buttonChangePin.setOnClickListener {
            onChangePinClick(it)
        }

        // Biometric unlock toggle
        binding.buttonBiometricUnlock.setOnClickListener {
            onBiometricRowClick(it)
        }

        // Switch toggles
        binding.pinLockEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            onPinSwitchChanged(isChecked)
        }

        // CompoundButton fires this listener whenever isChecked actually changes, including the
        // programmatic changes made by setPinSwitchChecked and setBiometricSwitchChecked. Those
        // updates therefore also reach the presenter's toggle handlers.
        binding.biometricUnlockSwitch.setOnCheckedChangeListener { _, isChecked ->
            onBiometricSwitchChanged(isChecked)
        }

    }

    /**
     * Handles PIN lock switch toggle event.
     *
     * @param isChecked New checked state of the switch.
     */
    private fun onPinSwitchChanged(isChecked: Boolean) {
        presenter.onPinToggled(isChecked)
    }

    /**
     * Handles biometric unlock switch toggle event.
     */
    private fun onBiometricSwitchChanged(isChecked: Boolean) {
        presenter.onBiometricToggled(isChecked)
    }

    /**
     * Handles PIN lock row click event.
     */
    private fun onPinRowClick(view: View) {
        // performClick flips the switch, which fires its checked-change listener. A row tap
        // therefore takes the same presenter path as tapping the switch itself.
        binding.pinLockEnabledSwitch.performClick()
    }

    /**
     * Handles Change PIN button click event.
     */
    private fun onChangePinClick(view: View) {
        openChangePin()
    }

    /**
     * Handles Biometric Unlock row click event.
     */
    private fun onBiometricRowClick(view: View) {
        binding.biometricUnlockSwitch.performClick()
    }

    /**
     * Creates the presenter for managing PIN lock functionality.
     *
     * @return Instance of [PinLockManagePresenter].
     */
    override fun createPresenter(): PinLockManagePresenter {
        // Dagger's Lazy creates the presenter on the first get and returns that same instance on
        // later calls.
        return presenterProvider.get()
    }

    /**
     * Creates the view interface implementation.
     *
     * @return This activity as [PinLockManageView] implementation.
     */
    override fun createView(): PinLockManageView {
        return this
    }

    /**
     * Shows or hides the biometric unlock UI elements.
     *
     * @param enabled Whether the biometric unlock elements should be visible.
     */
    override fun setAutoLockEnabled(enabled: Boolean) {
        // The row, the switch and the divider are shown or hidden together so the layout has no
        // orphaned divider.
        binding.buttonBiometricUnlock.setVisible(enabled)
        binding.biometricUnlockSwitch.setVisible(enabled)
        binding.divider4.setVisible(enabled)
    }

    /**
     * Disables options that depend on PIN being enabled.
     */
    override fun hidePinEnabledOptions() {
        // This only disables the change-PIN button. It stays visible.
        binding.buttonChangePin.isEnabled = false
    }

    /**
     * Disables the biometric unlock options.
     */
    override fun hideChangePinOption() {
        // This disables the biometric row and switch and leaves their visibility unchanged. The
        // change-PIN button is not touched.
        binding.buttonBiometricUnlock.isEnabled = false
        binding.biometricUnlockSwitch.isEnabled = false
    }

    /**
     * Refreshes the view state when activity resumes.
     */
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made in PinLockManageActivity once the user
        // returns from it.
        presenter.refreshView()
    }

    /**
     * Shows the PIN disable flow through the PIN management activity.
     */
    override fun showPinDisableFlow() {
        launchPinManage("disable_pin")
    }

    /**
     * Shows the biometric disable flow through the PIN management activity.
     */
    override fun showBiometricDisableFlow() {
        launchPinManage("disable_biometric")
    }

    /**
     * Shows the PIN setup flow through the PIN management activity.
     */
    override fun showPinSetupFlow() {
        launchPinManage("enable_pin")
    }

    /**
     * Shows the biometric setup flow through the PIN management activity.
     */
    override fun showBiometricSetupFlow() {
        launchPinManage("enable_biometric")
    }

    /**
     * Enables the biometric unlock options.
     */
    override fun showChangePinOption() {
        binding.buttonBiometricUnlock.isEnabled = true
        binding.biometricUnlockSwitch.isEnabled = true
    }

    /**
     * Shows options that become available when PIN is enabled.
     */
    override fun showPinEnabledOptions() {
        binding.buttonChangePin.isEnabled = true
    }

    /**
     * Sets the PIN lock switch's checked state.
     */
    override fun setPinSwitchChecked(checked: Boolean) {
        binding.pinLockEnabledSwitch.isChecked = checked
    }

    /**
     * Sets the biometric unlock switch's checked state.
     */
    override fun setBiometricSwitchChecked(checked: Boolean) {
        binding.biometricUnlockSwitch.isChecked = checked
    }

    /**
     * Shows the change PIN flow through the PIN management activity.
     */
    fun openChangePin() {
        launchPinManage("change_pin")
    }

    /**
     * Launches the PinLockManageActivity with the specified action type.
     *
     * @param type Type of action to perform (enable/disable/change)
     */
    private fun launchPinManage(type: String) {
        // The "type" extra is always one of enable_pin, disable_pin, change_pin, enable_biometric
        // or disable_biometric.
        startActivity(PinLockManageActivity::class) {
            it.putExtra("type", type)
        }
    }
}
