/*
 * Shows either the saved bank account or a prompt to set one up, plus an optional required-amount
 * section, with BankInfoPresenter deciding what to show and calling back through the BankInfoView
 * methods implemented here. The amount passed to newInstance travels in the fragment arguments and
 * reaches the presenter in onViewCreated, while bank data is reloaded on every resume. The action
 * button either opens the bank setup screen or asks the presenter to close, and close() finishes
 * the host activity with RESULT_OK.
 */
package com.valmebex.mobile.bankinfo

import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.intent.startFragmentActivity
import app.types.toIntOrZero
import app.view.gone
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.binding.FragmentTransferTopUpBinding
import com.valmebex.mobile.injection.BaseMvpFragment
import com.valmebex.mobile.bitmap.formatWon
import dagger.Lazy
import javax.inject.Inject

class BankInfoFragment : BaseMvpFragment<BankInfoView, BankInfoPresenter>(), BankInfoView {
    /**
     * Lazy means the presenter is only built when createPresenter calls get(), and
     * injectDependencies must have filled this field before then.
     */
    @Inject
    lateinit var presenterProvider: Lazy<BankInfoPresenter>
    /**
     * Valid only between onCreateView and onDestroy; reading binding outside that window throws.
     */
    private var _binding: FragmentTransferTopUpBinding? = null
    private val binding get() = _binding!!

    companion object {

        /**
         * The amount is stored under "required_amount", the same key onViewCreated reads back.
         */
        fun newInstance(requiredAmount: Int): BankInfoFragment {
            val fragment = BankInfoFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("required_amount", requiredAmount)
            return fragment
        }
    }

    override fun setFeeAmount(fee: Int) {
           // The fee goes into the requiredAmount view, while setAmountText puts the balance into
           // balanceWithdrawAmount.
           binding.requiredAmount.text = fee.formatWon()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            hideKeyboard()
        }
    }

    override fun showBankInfoContent() {
        binding.bankInfoContent.visible()
    }

    override fun hideBankInfoContent() {
        binding.bankInfoContent.gone()
    }

    override fun setAmountText(amount: Int) {
        binding.balanceWithdrawAmount.text = amount.formatWon()
    }

    override fun showBankSetupPrompt() {
        // The action button is rebound here and in showBankAccount, so whichever of the two ran
        // last decides what it does.
        binding.bankInfo.gone()
        binding.notesView.setText(R.string.bank_not_setup_yet)
        binding.actionView.setText(R.string.setup_bank)
        binding.actionView.setOnClickListener { openBankSetup(it) }
    }

    override fun showBankAccount(bankName: String, bankCode: String, accountNumber: String) {
        binding.bankInfo.visible()
        binding.bankNameView.text = String.format("%s [%s]", bankName, bankCode)
        binding.accountNumberView.text = presenter.maskAccountNumber(accountNumber)
        binding.notesView.setText(R.string.top_up_hint_transfer)
        binding.actionView.setText(R.string.ok)
        // The copy button puts the full, unmasked number on the clipboard, not the masked text
        // shown above it.
        binding.copyButton.setOnClickListener { copyAccountNumber(accountNumber, it) }
        binding.actionView.setOnClickListener { onCloseClicked(it) }
    }

    override fun hideNotes() {
        binding.notesView.gone()
    }

    override fun close() {
        // If the fragment is detached there is no activity, so nothing happens.
        val activity = activity ?: return

        activity.setResult(RESULT_OK)
        activity.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentTransferTopUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter hides the amount section unless this value is above zero.
        val requiredAmount = arguments?.getInt("required_amount").toIntOrZero()
        presenter.showRequiredAmount(requiredAmount)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the screen pick up bank data saved while the setup screen
        // was in front.
        presenter.loadBankInfo()
    }

    private fun copyAccountNumber(accountNumber: String, view: View) {
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", accountNumber)
        // When no clipboard service is returned nothing is copied, yet the toast still shows.
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.bank_account_number_copied), Toast.LENGTH_SHORT).show()
    }

    private fun openBankSetup(view: View) {
        startFragmentActivity(ProfileEditActivity::class, BankSetupIntentInitializer)
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseRequested()
    }

    override fun injectDependencies() {
        getApp().presenterComponent.injectBankInfoFragment(this)
    }

    private object BankSetupIntentInitializer : (Intent) -> Unit {
        override fun invoke(intent: Intent) {
            // ProfileEditActivity receives "bank_setup" under the "type" extra.
            intent.putExtra("type", "bank_setup")
            // FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.addFlags(131072)
        }
    }

    override fun createPresenter(): BankInfoPresenter {
        return presenterProvider.get()
    }

    override fun createView(): BankInfoView {
        return this
    }
}
