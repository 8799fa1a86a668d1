/*
 * Shows the order confirmation in an AlertDialog: recipient, phone, address and amount, plus a
 * two-option bonus choice handled by ConfirmOrderPresenter. A caller uses showConfirmDialog first,
 * so the address and total are stored before onCreateDialog passes them to the presenter. The
 * radio buttons set whether the bonus is used. The Yes button makes the presenter report the
 * chosen bonus through notifyBonusChanged to the listener set with setOnBonusSelectedListener. The
 * presenter is attached when the dialog is built and detached in onDestroyView.
 */
package com.valmebex.mobile.market.checkout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.view.gone
import app.view.setHtmlText
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.presenter.SafeDialogFragment
import com.valmebex.mobile.ui.binding.RadioGroupBinding
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.bitmap.formatWon
import javax.inject.Inject

class ConfirmOrderDialogFragment : SafeDialogFragment(), ConfirmOrderView {

    @Inject
    lateinit var presenter: ConfirmOrderPresenter

    /**
     * Set by showConfirmDialog before show and read once in onCreateDialog.
     */
    private var totalAmount = 0
    private var address: Address? = null
    /**
     * Receives the bonus amount on confirmation; while it is null, the choice goes nowhere.
     */
    private var bonusListener: ((Int) -> Unit)? = null
    private lateinit var binding: RadioGroupBinding

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is attached before binding is inflated, but the presenter only touches it from
        // showCheckoutInfo, which runs after inflation.
        presenter.attachView(this)
        isCancelable = true
        binding = RadioGroupBinding.inflate(layoutInflater)

        // The first option uses the bonus; the second uses none.
        binding.firstRadio.setOnClickListener { presenter.setUseBonus(true) }
        binding.secondRadio.setOnClickListener { presenter.setUseBonus(false) }
        presenter.showCheckoutInfo(address, totalAmount)

        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.market)
            .setView(binding.root)
            .setPositiveButton(R.string.yes) { _, _ -> presenter.confirmOrder() }
            .setNegativeButton(R.string.no, null)
            .create()
    }

    /**
     * Injection runs before super so the presenter is set before dialog creation. A dialog the
     * system rebuilds has lost the address, total and listener, so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    fun injectDependencies() {
        (activity?.application as AppComponent).injector.injectCheckoutFragment(this)
    }

    override fun hideBonusSection() {
        // The presenter calls this for guests, and it makes the subtitle, radio group and footer
        // visible.
        binding.subtitleText.visible()
        binding.radioGroup.visible()
        binding.footerText.visible()
    }

    override fun showBonusSection() {
        // The presenter calls this for non-guests, and it removes all three bonus views from the
        // layout.
        binding.subtitleText.gone()
        binding.radioGroup.gone()
        binding.footerText.gone()
    }

    override fun showOrderDetails(name: String, phone: String, address: String, amount: Int) {
        // A blank address, such as one cleared because a photo was attached, is shown as the
        // findus_customer text in parentheses.
        val addressStr = if (address.isBlank()) {
            "(${getString(R.string.findus_customer)})"
        } else {
            address
        }
        // The amount is formatted with formatWon before it goes into the HTML string resource.
        val detailsString = getString(R.string.phone_number_address_amount, name, phone, addressStr, amount.formatWon())
        binding.titleText.setHtmlText(detailsString)
    }

    override fun showUseBonusAmount(amount: Int) {
        binding.subtitleText.setHtmlText(getString(R.string.use_bonus_invoice, amount.formatWon()))
    }

    override fun showWithdrawBalance(amount: Int) {
        binding.footerText.setHtmlText(getString(R.string.balance_invoice, amount.formatWon()))
    }

    fun setOnBonusSelectedListener(listener: ((Int) -> Unit)?) {
        bonusListener = listener
    }

    /**
     * Stores the address and total before showing; skips showing when a fragment with the tag is
     * already present, unless it is being removed.
     */
    fun showConfirmDialog(
        fm: FragmentManager,
        address: Address?,
        totalAmount: Int
    ) {
        this.address = address
        this.totalAmount = totalAmount
        val tag = "CONFIRM_ORDER_DIALOG"
        val existing = fm.findFragmentByTag(tag)
        if (existing == null || existing.isRemoving) {
            show(fm, tag)
        }
    }

    override fun notifyBonusChanged(bonus: Int) {
        // Called from the presenter's confirmOrder with the chosen bonus, which is 0 when none is
        // used.
        bonusListener?.invoke(bonus)
    }

    companion object {
    }
}
