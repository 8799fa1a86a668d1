/*
 * Shows a payment confirmation screen. It reads a JSON form string from the launching intent,
 * passes it to the presenter, and renders each value the presenter sends back as a label/value row
 * appended to a container. The submit button forwards to the presenter. The other view methods
 * cover the possible outcomes: a web form whose OK result closes this screen too, an HTML receipt,
 * success, pending and error dialogs. Rows only accumulate until clearFieldErrors removes them
 * all.
 */
package com.valmebex.mobile.activity.payment.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.image.loadImage
import app.intent.startActivity
import app.view.gone
import app.view.invisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.payment.DirectPaymentActivity
import com.valmebex.mobile.activity.payment.PaymentSuccessActivity
import com.valmebex.mobile.binding.ActivityPaymentConfirmBinding
import com.valmebex.mobile.binding.ConfirmationFieldBinding
import com.valmebex.mobile.injection.PendingOrderDialog
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.util.formatDecimal
import java.math.BigDecimal
import javax.inject.Inject

class PaymentConfirmationActivity : BaseActivity<PaymentConfirmView, PaymentConfirmPresenter>(), PaymentConfirmView {

    private lateinit var binding: ActivityPaymentConfirmBinding

    @Inject
    lateinit var presenterProvider: dagger.Lazy<PaymentConfirmPresenter>

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. Only
     * RESULT_OK is passed back to the caller; any other result code leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * dagger.Lazy builds the presenter on the first get() and returns that same instance
     * afterwards.
     */
    override fun createPresenter(): PaymentConfirmPresenter = presenterProvider.get()

    override fun createView(): PaymentConfirmView = this

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPaymentConfirmationActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButton()

        setTitle(getString(R.string.title_request_confirmation))

        binding.buttonSubmit.setOnClickListener {
            presenter.submitPayment()
        }

        // A missing extra becomes an empty string, so loadForm always receives a non-null value.
        val formJson = intent.getStringExtra("payment_form") ?: ""
        presenter.loadForm(formJson)
    }

    override fun showFields(fields: List<FormField>) {
        fields.forEach { field ->
            // Boolean fields are shown as a checked or crossed box
            val displayVal = when (field.type) {
                // Only the exact lowercase string "true" gets the checked box; "TRUE", null or any
                // other value shows the crossed box.
                FieldType.BOOLEAN -> if (field.displayValue == "true") "\u2611" else "\u2612"
                else -> field.displayValue
            }
            addField(field.label, displayVal)
        }
    }

    override fun clearFieldErrors() {
        // Despite the name, this removes every row, including the service, amount and bonus rows,
        // so anything still wanted must be added again.
        binding.fieldsContainer.removeAllViews()
    }

    override fun setServiceName(name: String?) = addFieldRes(R.string.service, name)

    override fun setFormName(name: String?) {
        binding.providerNameView.text = name
    }

    override fun setPaymentType(type: String?) {
        // Only the exact value "CHECK" switches the label; null or any other type shows the pay
        // label.
        binding.buttonSubmit.text =
            if (type == "CHECK") getString(R.string.check) else getString(R.string.pay)
    }

    override fun setProviderLogo(url: String?) {
        // A null or blank URL leaves the logo view as the layout defined it and loads nothing.
        if (!url.isNullOrBlank()) {
            visible(binding.logoView)
            binding.logoView.loadImage(url)
        }
    }

    override fun showChargeAmount(amount: BigDecimal, label: String, suffix: String) {
        addField(label, amount.formatDecimal(2, suffix))
    }

    override fun showBonusAmount(amount: BigDecimal) {
        // The bonus, bonus-withdraw and bank-withdraw rows use a fixed "KRW" suffix, while the
        // charge and balance rows take their label and suffix from the presenter.
        addFieldRes(R.string.given_bonus, amount.formatDecimal(2, "KRW"))
    }

    override fun showBonusWithdraw(amount: BigDecimal) {
        addFieldRes(R.string.withdraw_from_bonus, amount.formatDecimal(2, "KRW"))
    }

    override fun showBalanceWithdraw(amount: BigDecimal, label: String, suffix: String) {
        addField(label, amount.formatDecimal(2, suffix))
    }

    override fun showBankWithdraw(amount: BigDecimal) {
        addFieldRes(R.string.direct_withdraw_amount, amount.formatDecimal(2, "KRW"))
    }

    override fun showTotals() {
        binding.paymentWarningView.text = getString(
            R.string.payment_warning,
            getString(R.string.pay)
        )
        visible(binding.paymentWarningView)
    }

    override fun showBonusBanner() {
        visible(binding.bonusContainer)
        // Each call replaces the previous listener, so toggling the box reports only the latest
        // state to the presenter.
        binding.checkboxUseBonus.setOnCheckedChangeListener { _, isChecked ->
            presenter.setUseBonus(isChecked)
        }
    }

    override fun openWebForm(formJson: String) {
        val intent = Intent(this, DirectPaymentActivity::class.java).apply {
            putExtra("payment_form", formJson)
        }
        // The outcome of DirectPaymentActivity is handled by resultLauncher above.
        resultLauncher.launch(intent)
    }

    override fun showReceiptHtml(htmlResult: String) {
        startActivity(this, BrowserActivity::class) {
            putExtra("type", "html")
            putExtra("html_data", htmlResult)
        }
        // This screen closes without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        finish()
    }

    override fun onPaymentSuccess() {
        startActivity(this, PaymentSuccessActivity::class)
        // The result is set before finish() so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPendingPayment() {
        // Skips the dialog when the activity is already finishing. Closing the dialog ends this
        // screen as cancelled.
        if (!isFinishing) {
            PendingOrderDialog()
                .apply {
                    closeClickListener = {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
                .showPendingOrderAlert(supportFragmentManager)
        }
    }

    override fun onNotEnoughFunds() {
        showErrorRes(R.string.not_enough_funds)
    }

    override fun showUnknownError() {
        if (!isFinishing) {
            // Because the dialog cannot be cancelled, the only way to dismiss it is the OK button,
            // which closes the screen with RESULT_CANCELED.
            AlertDialog.Builder(this)
                .setMessage(R.string.unknown_error_occurred_try_later)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ ->
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .show()
        }
    }

    override fun showProgress() {
        invisible(binding.buttonSubmit)
        visible(binding.progressBar)
    }

    override fun hideProgress() {
        gone(binding.progressBar)
        visible(binding.buttonSubmit)
    }

    private fun addFieldRes(@StringRes labelRes: Int, value: String?) {
        addField(getString(labelRes), value)
    }

    private fun addField(label: String?, value: String?) {
        // The row is inflated against the container for its layout parameters but not attached
        // there, then added explicitly below.
        val itemBinding = ConfirmationFieldBinding.inflate(
            LayoutInflater.from(binding.fieldsContainer.context),
            binding.fieldsContainer, false
        )
        itemBinding.fieldLabel.text = label
        itemBinding.fieldValue.text = value
        binding.fieldsContainer.addView(itemBinding.root)
    }
}
