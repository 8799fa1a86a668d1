package com.valmebex.mobile.market.checkout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.common.android.ktx.view.gone
import app.common.android.ktx.view.setHtmlText
import app.common.android.ktx.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.presenter.SafeDialogFragment
import com.valmebex.mobile.ui.binding.RadioGroupBinding
import com.valmebex.mobile.market.di.MarketInjector
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.utils.formatWithCurrency
import javax.inject.Inject

/**
 * Confirmation dialog for an order; the bonus chosen is passed to the listener when the user
 * confirms.
 */
class ConfirmOrderDialogFragment : SafeDialogFragment(), ConfirmOrderView {

    @Inject
    lateinit var presenter: ConfirmOrderPresenter

    private var totalAmount = 0
    private var address: Address? = null
    private var bonusListener: ((Int) -> Unit)? = null
    private lateinit var binding: RadioGroupBinding

    /**
     * The view is detached here, matching the attach in onCreateDialog.
     */
    override fun Q5() {
        super.Q5()
        presenter.detachView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Attached before the click listeners and showCheckoutInfo run so presenter callbacks
        // reach this view.
        presenter.attachView(this)
        x7(true)
        binding = RadioGroupBinding.inflate(layoutInflater)

        // The first radio turns bonus use on and the second turns it off.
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
     * Injection runs before super so the presenter is set before dialog creation.
     */
    override fun J5(savedInstanceState: Bundle?) {
        injectDependencies()
        super.J5(savedInstanceState)
    }

    fun injectDependencies() {
        (activity?.application as MarketInjector).injector.inject(this)
    }

    /**
     * For a guest the presenter calls this, and it makes the bonus views visible.
     */
    override fun hideBonusSection() {
        visible(binding.useBonusLabel)
        visible(binding.useBonusRadioGroup)
        visible(binding.balanceWithdrawDetails)
    }

    /**
     * Makes the bonus views gone.
     */
    override fun showBonusSection() {
        gone(binding.useBonusLabel)
        gone(binding.useBonusRadioGroup)
        gone(binding.balanceWithdrawDetails)
    }

    override fun showOrderDetails(name: String, phone: String, address: String, amount: Int) {
        // A blank address is shown as a bracketed label string instead.
        val addressStr = if (address.isBlank()) {
            "(${getString(R.string.findus_customer)})"
        } else {
            address
        }
        val detailsString = getString(R.string.phone_number_address_amount, name, phone, addressStr, amount.formatWithCurrency())
        setHtmlText(binding.orderDetails, detailsString)
    }

    override fun showUseBonusAmount(amount: Int) {
        setHtmlText(binding.useBonusLabel, getString(R.string.use_bonus_invoice, amount.formatWithCurrency()))
    }

    override fun showWithdrawBalance(amount: Int) {
        setHtmlText(binding.balanceWithdrawDetails, getString(R.string.balance_invoice, amount.formatWithCurrency()))
    }

    fun setOnBonusSelectedListener(listener: ((Int) -> Unit)?) {
        bonusListener = listener
    }

    /**
     * Stores the address and total before showing; skips showing when a fragment with the tag is
     * already present, unless s5() is true for it.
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
        if (existing == null || existing.s5()) {
            B7(fm, tag)
        }
    }

    override fun notifyBonusChanged(bonus: Int) {
        bonusListener?.invoke(bonus)
    }

    companion object {
    }
}
