/*
 * Shows the user's profile and balance and offers editing and top-up. onCreate builds the views,
 * the balance delegate and the retry and top-up buttons, then calls requireLogin. onResume asks
 * the presenter for the profile and the balance, but only when there is an auth token. The
 * presenter fills the screen through the ProfileView callbacks: setAvatar, setFullName,
 * setCurrency and showInfoRow for the details, and showBalance or hideBalance for the bank bonus
 * dialog. The dialog's checkbox writes the preference through the presenter.
 */
package com.valmebex.mobile.activity.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.image.loadImage
import app.intent.startActivity
import app.view.gone
import app.view.setHtmlText
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.balance.BalanceTextView
import com.valmebex.mobile.binding.ProfileBinding
import com.valmebex.mobile.binding.ProfileFieldBinding
import com.valmebex.mobile.ui.binding.CheckableItemBinding
import com.valmebex.mobile.ui.paging.ActionDialogFragment
import com.valmebex.mobile.util.PhoneUtils
import dagger.Lazy
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Shows the profile from profile/me: avatar, name, phone and one info row per field, the balance
 * strip, and the bank bonus prompt until it is marked as shown.
 */
class ProfileActivity : BaseActivity<ProfileView, ProfilePresenter>(), ProfileView {

    @Inject
    lateinit var presenterProvider: Lazy<ProfilePresenter>

    private lateinit var binding: ProfileBinding
    private lateinit var balanceBonusDelegate: BalanceTextView
    /**
     * Kept so a repeated showBalance does not stack a second dialog, and so hideBalance can
     * dismiss the one shown.
     */
    private var bankBonusDialog: ActionDialogFragment? = null

    override fun injectDependencies() {
        appInstance.presenterComponent.injectProfileActivity(this)
    }

    override fun createPresenter(): ProfilePresenter = presenterProvider.get()

    override fun createView(): ProfileView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.profile)
        showBackButton()

        binding.buttonRefresh.setOnClickListener { presenter.onRetry() }

        // Bound to the balance and bonus views; onDestroy releases it before the base class tears
        // down.
        balanceBonusDelegate = BalanceTextView(
            binding.balanceContainer.balance,
            binding.balanceContainer.bonus,
            appInstance.presenterComponent
        )
        binding.balanceContainer.buttonAddMore.setOnClickListener {
            startActivity(OrderPaymentActivity::class)
        }

        requireLogin()
    }

    /**
     * The presenter loads nothing by itself; the profile is fetched again on every resume, so an
     * edit made on the edit screen shows on return.
     */
    override fun onResume() {
        super.onResume()
        // Without a token nothing is requested. The balance is also checked on every resume, so a
        // top-up started from this screen shows on return.
        if (preferences.hasAuthToken) {
            presenter.onRefresh()
            presenter.checkBalance()
        }
    }

    override fun onDestroy() {
        balanceBonusDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.edit_profile)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_EDIT) {
            startActivity(ProfileEditActivity::class)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val screenContentView: View get() = binding.contentView

    override fun showProgress() {
        binding.progressBar.visible()
    }

    override fun hideProgress() {
        binding.progressBar.gone()
    }

    override fun onRetry() {
        binding.buttonRefresh.gone()
    }

    override fun onRetryFailed() {
        binding.buttonRefresh.visible()
    }

    override fun setAvatar(avatarUrl: String?) {
        // Null, empty and whitespace-only URLs all get the placeholder instead of a load.
        if (avatarUrl.isNullOrBlank()) {
            binding.profileImageView.setImageResource(R.drawable.profile_image_placeholder)
        } else {
            binding.profileImageView.loadImage(avatarUrl)
        }
    }

    override fun setFullName(fullName: String) {
        binding.nameView.text = fullName
    }

    /**
     * The value goes to phoneView, formatted for region KR, or as given when formatPhone returns
     * null.
     */
    override fun setCurrency(phone: String) {
        binding.phoneView.text = PhoneUtils.formatPhone(phone, "KR") ?: phone
    }

    /**
     * The layout has no notice view, so there is nothing to hide.
     */
    override fun hideNotice() {}

    /**
     * One row per label: a reload updates the row it added before instead of adding another.
     */
    override fun showInfoRow(iconRes: Int, label: Int, value: String?) {
        // findViewWithTag compares tags with equals, so the boxed label id finds the row tagged on
        // an earlier call.
        val row = binding.fieldsContainer.findViewWithTag<View>(label)
            ?.let { ProfileFieldBinding.bind(it) }
            ?: ProfileFieldBinding.inflate(layoutInflater, binding.fieldsContainer, false).also {
                it.root.tag = label
                binding.fieldsContainer.addView(it.root)
            }
        row.iconView.setImageResource(iconRes)
        row.labelView.setText(label)
        // A null value clears the field rather than leaving the previous text.
        row.fieldValueView.text = value.orEmpty()
    }

    /**
     * The prompt's checkbox marks it as shown, so it stops appearing on later visits.
     */
    override fun showBalance(bankBonusPercent: BigDecimal) {
        // Covers a second showBalance, for example from the next onResume, while the dialog is
        // still open.
        if (bankBonusDialog?.isAdded == true) {
            return
        }
        val dialog = ActionDialogFragment(R.layout.dialog_bank_bonus)
        dialog.setOnViewCreatedListener { view ->
            val dialogBinding = CheckableItemBinding.bind(view)
            // {{bonus_rate}} is replaced with the BigDecimal's toString, so 5.50 appears as 5.50,
            // and the result is rendered as HTML.
            dialogBinding.labelText.setHtmlText(
                getString(R.string.bank_bonus).replace("{{bonus_rate}}", bankBonusPercent.toString())
            )
            // Each check change goes to the presenter at once, not when the dialog closes.
            dialogBinding.checkBox.setOnCheckedChangeListener { _, checked ->
                presenter.setPreferenceEnabled(checked)
            }
            dialogBinding.actionButton.setOnClickListener {
                dialog.dismiss()
                startActivity(OrderPaymentActivity::class)
            }
        }
        bankBonusDialog = dialog
        dialog.show(supportFragmentManager, "bankBonusDialog")
    }

    override fun hideBalance() {
        // Dismisses only if attached. The reference is cleared either way, so the next showBalance
        // builds a fresh dialog.
        bankBonusDialog?.takeIf { it.isAdded }?.dismiss()
        bankBonusDialog = null
    }

    companion object {
        private const val MENU_EDIT = 1
    }
}
