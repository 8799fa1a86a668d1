/*
 * Builds an amount form field with two inputs, one in the fixed KRW withdraw currency and one in a
 * service charge currency, and shows only one of them at a time. bind inflates the layouts,
 * attaches this view to the presenter and sets listeners; most members read lateinit bindings, so
 * bind must run first. Each edit reaches the text watcher on the visible input, which reformats
 * the text with formatAmount, restores the cursor and passes the whole-number amount to the
 * presenter. The toggle switch only asks the presenter to change mode, while showKrwMode and
 * showServiceMode swap which input is visible and which watcher is attached.
 */
package com.valmebex.mobile.form.field

import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.view.gone
import app.view.setHtmlText
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.AmountInputBinding
import com.valmebex.mobile.binding.FormFieldAmountBinding
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.model.PaymentProviderService
import com.valmebex.mobile.util.PhoneUtils
import com.valmebex.mobile.util.formatDecimal
import com.valmebex.mobile.widget.TextChangeListener
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.min

class AmountInputView(private val presenterComponent: ActivityComponent) : PaymentView {

    /**
     * Set to "KRW" in bind; it is appended to formatted withdraw text, stripped again before
     * parsing, and allowed by the withdraw key listener.
     */
    private var withdrawCurrency: String = ""
    /**
     * Empty until showServiceCurrency supplies it, so until then the charge input accepts only
     * digits and spaces.
     */
    private var chargeCurrency: String = ""
    /**
     * Defaults come from string resources in bind; showLabels may replace them, and they prefix
     * the note written by showWithdrawInput and showChargeAmount.
     */
    private var deductibleLabel: String = ""
    private var paymentLabel: String = ""
    private lateinit var binding: FormFieldAmountBinding
    private lateinit var withdrawInputBinding: AmountInputBinding
    private lateinit var chargeInputBinding: AmountInputBinding
    lateinit var presenter: PaymentPresenter
    private lateinit var paymentService: PaymentProviderService
    private lateinit var useBonusView: ViewGroup

    /**
     * Result of formatAmount: the text to write back, the cursor index within that text, and the
     * parsed whole-number amount for the presenter.
     */
    private data class FormattedAmountData(
        val cursorPosition: Int,
        val text: String,
        val amount: BigInteger
    )

    // Regroups the integer part of the input and keeps the cursor behind the same number of digits.
    private fun formatAmount(input: String, keyboardPosition: Int, currency: String) : FormattedAmountData {
        var cursorPosition = 0
        var amountStr = ""
        /**
         * Drops the currency, then everything but digits and dots, so "12,345 KRW" becomes
         * "12345".
         */
        val cleanString = input.replace(currency, "")
            .replace("[^\\d.]".toRegex(), "")

        /**
         * Only the part before the first dot is kept, so "12.5" yields 12 and any fraction is
         * discarded.
         */
        val slice = if (cleanString.contains('.')) cleanString.substring(0, cleanString.indexOf('.')) else cleanString
        /**
         * Counts digits left of the cursor in the raw text, capped at the integer length; for
         * "12345 KRW" with the cursor at 3 this is 3.
         */
        val theLength = min(slice.length, PhoneUtils.stripNonDigits(input.substring(0, keyboardPosition)).length)
        val sDenominator = cleanString.substring(0, theLength)
        val denominator = PhoneUtils.stripNonDigits(sDenominator)
        /**
         * An empty integer part, as for "" or ".5", parses as zero instead of throwing.
         */
        val numerator = if (slice.isNotEmpty()) BigInteger(slice) else BigInteger.ZERO
        /**
         * A zero amount returns empty text and cursor 0, which clears the field.
         */
        if (numerator > BigInteger.ZERO) {
            val formatted = BigDecimal(numerator).formatDecimal(0, "")
            // With no digits before the cursor, cursorPosition stays 0.
            if (denominator.isNotEmpty()) {
                val den = denominator.length
                var digitCount = 0
                // Walks the regrouped text until it has passed as many digits as preceded the
                // cursor, skipping separators; in the example the cursor lands right after the
                // third digit wherever the group marks fall.
                while (cursorPosition < formatted.length) {
                    val char = formatted[cursorPosition]
                    cursorPosition++
                    if (char.isDigit()) {
                        digitCount++
                        if (digitCount >= den) break
                    }
                }
            }
            amountStr = "$formatted $currency"
        }
        return FormattedAmountData(cursorPosition, amountStr, numerator)
    }

    /**
     * These getters read the lateinit input bindings on every access, so they throw if used before
     * bind.
     */
    private val getWithdrawErrorView: TextView
        get() = withdrawInputBinding.errorView

    private val getWithdrawAmountInput: EditText
        get() = withdrawInputBinding.amountInput

    private val getChargeErrorView: TextView
        get() = chargeInputBinding.errorView

    private val getChargeAmountInput: EditText
        get() = chargeInputBinding.amountInput

    /**
     * Called at the end of bind, once the bindings exist. The key listeners allow digits, a space
     * and the currency letters, which matches the "amount currency" text the watchers write back.
     */
    private fun setupListeners() {
        binding.currencySwitch.setOnToggledListener { _, on ->
            if ( on ) {
                presenter.switchToCharge()
            }
            else {
                presenter.switchToWithdraw()
            }
        }
        getChargeAmountInput.keyListener = DigitsKeyListener.getInstance("0123456789 $chargeCurrency")
        getWithdrawAmountInput.keyListener = DigitsKeyListener.getInstance("0123456789 $withdrawCurrency")
    }

    /**
     * Rebuilds only the charge key listener so the new currency letters can be typed; the withdraw
     * listener stays as setupListeners left it.
     */
    override fun showServiceCurrency(chargeCurrency: String) {
        this.chargeCurrency = chargeCurrency
        binding.currencySwitch.setLabelOn(chargeCurrency)
        getChargeAmountInput.keyListener = DigitsKeyListener.getInstance("0123456789 $chargeCurrency")
    }

    fun getStringRes(resId: Int): String {
        return binding.root.resources.getString(resId)
    }

    /**
     * A zero or negative amount clears the field; text set here passes through the withdraw
     * watcher if it is attached and not suppressed.
     */
    override fun showWithdrawReset(amount: BigDecimal) {
        getWithdrawAmountInput.setText( if ( amount > BigDecimal.ZERO ) amount.toString() else null )
    }

    /**
     * Returns false unless the service reports exactly true.
     */
    fun hasValidAmount() : Boolean {
        return paymentService.isAmountValid == true
    }

    override fun showInvalidMessage() {
        getChargeErrorView.text = null
        getChargeErrorView.gone()
    }

    override fun hideBonus() {
        useBonusView.gone()
    }

    /**
     * Forces the withdraw input, then hides the switch so the charge input cannot be reached.
     */
    override fun hideServiceCurrency() {
        showKrwMode()
        binding.currencySwitch.gone()
    }

    /**
     * inputNote is shared with showWithdrawInput, so whichever runs last decides the note; a
     * non-positive amount clears it.
     */
    override fun showChargeAmount(amount: BigDecimal) {
        val formattedPrice = if ( amount > BigDecimal.ZERO ) {
            "$paymentLabel: ${amount.formatDecimal(suffix = chargeCurrency)}"
        }
        else {
            null
        }
        binding.inputNote.text = formattedPrice
    }

    /**
     * Locks the form in charge mode: both watchers are suppressed before the swap, so later text
     * changes are not reformatted, and the input and switch are disabled. Nothing in this class
     * clears isSuppressed again.
     */
    override fun showChargeMode() {
        withdrawWatcher.isSuppressed = true
        chargeWatcher.isSuppressed = true
        showServiceMode()
        getChargeAmountInput.isEnabled = false
        binding.currencySwitch.isEnabled = false
    }

    override fun hideRangeHint() {
        getWithdrawErrorView.text = null
        getWithdrawErrorView.gone()
    }

    /**
     * Uses the withdraw error view as a range hint; hideRangeHint clears and hides it.
     */
    override fun showKrwRange(min: BigDecimal, max: BigDecimal) {
        getWithdrawErrorView.text = "${min.formatDecimal(suffix = withdrawCurrency)} ~ ${max.formatDecimal(suffix = withdrawCurrency)}"
        getWithdrawErrorView.visible()
    }

    override fun showChargeInput(amount: BigDecimal) {
        getChargeAmountInput.setText( if ( amount > BigDecimal.ZERO ) amount.toString() else null )
    }

    /**
     * Moves the watcher to the withdraw input before showing it, so only the visible field
     * reformats. Focus is read before the charge input is hidden, so the withdraw input takes
     * focus only if the charge input had it.
     */
    override fun showKrwMode() {
        getChargeAmountInput.removeTextChangedListener(chargeWatcher)
        getWithdrawAmountInput.addTextChangedListener(withdrawWatcher)
        val flag = getChargeAmountInput.hasFocus()
        chargeInputBinding.root.gone()
        withdrawInputBinding.root.visible()
        if ( flag ) {
            getWithdrawAmountInput.requestFocus()
        }
        binding.currencySwitch.setOn(false)
    }

    fun onReady() {
        presenter.validateAmount()
    }

    /**
     * Mirror of showKrwMode for the charge input.
     */
    override fun showServiceMode() {
        getWithdrawAmountInput.removeTextChangedListener(withdrawWatcher)
        getChargeAmountInput.addTextChangedListener(chargeWatcher)
        val flag = getWithdrawAmountInput.hasFocus()
        withdrawInputBinding.root.gone()
        chargeInputBinding.root.visible()
        if ( flag ) {
            getChargeAmountInput.requestFocus()
        }
        binding.currencySwitch.setOn(true)
    }

    override fun showForeignRange(min: BigDecimal, max: BigDecimal) {
        getChargeErrorView.text = "${min.formatDecimal(suffix = chargeCurrency)} ~ ${max.formatDecimal(suffix = chargeCurrency)}"
        getChargeErrorView.visible()
    }

    /**
     * Must be called once before other members: it injects, inflates the field into parent, adds
     * both inputs to the container, and only then attaches the presenter and sets listeners, since
     * those touch the bindings.
     */
    fun bind(paymentService: PaymentProviderService, parent: ViewGroup, useBonusView: ViewGroup) {
        // Runs first because presenter is lateinit and not assigned anywhere in this class, and
        // later lines use it.
        this.presenterComponent.injectProfileFragment(this)
        this.paymentService = paymentService
        this.useBonusView = useBonusView
        useBonusView.findViewById<CheckBox>(R.id.useBonusCheckbox).setOnCheckedChangeListener { _, isChecked ->
            presenter.setUseBonus(isChecked)
        }
        val from = LayoutInflater.from(parent.context)
        binding = FormFieldAmountBinding.inflate(from, parent, false)
        // The withdraw currency is fixed here; chargeCurrency starts empty until
        // showServiceCurrency.
        withdrawCurrency = "KRW"
        chargeCurrency = ""
        deductibleLabel = getStringRes(R.string.deductible_amount)
        paymentLabel = getStringRes(R.string.payment_amount)
        withdrawInputBinding = AmountInputBinding.inflate(from, binding.inputContainer, false)
        // Both inputs come from the same layout and are told apart only by which binding holds
        // them.
        chargeInputBinding = AmountInputBinding.inflate(from, binding.inputContainer, false)

        binding.inputContainer.addView(withdrawInputBinding.root)
        binding.inputContainer.addView(chargeInputBinding.root)

        withdrawInputBinding.titleView.setText(deductibleLabel)
        chargeInputBinding.titleView.setText(paymentLabel)
        parent.addView(binding.root)
        presenter.attachView(this)
        presenter.bindService(paymentService)
        setupListeners()
    }

    /**
     * Same lock as showChargeMode, applied to the withdraw input.
     */
    override fun showWithdrawMode() {
        withdrawWatcher.isSuppressed = true
        chargeWatcher.isSuppressed = true
        showKrwMode()
        getWithdrawAmountInput.isEnabled = false
        binding.currencySwitch.isEnabled = false
    }

    /**
     * The bonus line stays visible only for a positive amount; the rate and amount fill the
     * {{bonus_rate}} and {{bonus_amount}} placeholders before the string is rendered as HTML.
     */
    override fun showBonus(bonusPercent: BigDecimal, amount: BigDecimal,) {
        binding.givenBonus.setVisible(amount > BigDecimal.ZERO)
        val bonusAmount = amount.formatDecimal()

        val text = getStringRes(R.string.given_bonus_amount)
            .replace("{{bonus_rate}}", bonusPercent.formatDecimal(suffix = ""))
            .replace("{{bonus_amount}}", bonusAmount)

        binding.givenBonus.setHtmlText(text)
    }

    /**
     * Null or empty labels keep the current ones; stored labels also prefix the note lines.
     */
    override fun showLabels(deductible: String?, payment: String?) {
        if ( !deductible.isNullOrEmpty() ) {
            deductibleLabel = deductible
            withdrawInputBinding.titleView.setText(deductible)
        }
        if ( !payment.isNullOrEmpty() ) {
            paymentLabel = payment
            chargeInputBinding.titleView.setText(payment)
        }
    }

    fun onStop() {
        presenter.onDestroy()
    }

    /**
     * Writes the deductible-amount note under the field, not the input text; a non-positive amount
     * clears it.
     */
    override fun showWithdrawInput(amount: BigDecimal) {
        binding.inputNote.text = if ( amount > BigDecimal.ZERO ) {
            "$deductibleLabel: ${amount.formatDecimal(suffix = withdrawCurrency)}"
        }
        else {
            null
        }
    }

    /**
     * setText below fires this callback again synchronously; the updating flag turns that nested
     * call into a no-op, so the presenter hears once per edit. isSuppressed is set by
     * showWithdrawMode and showChargeMode.
     */
    private val withdrawWatcher = object : TextChangeListener {
        private var updating: Boolean = false
        var isSuppressed = false
        override fun afterTextChanged(s: Editable?) {
            if ( !updating && !isSuppressed ) {
                updating = true
                val formattedWithdrawAmount = formatAmount(
                    s.toString(),
                    getWithdrawAmountInput.selectionEnd,
                    withdrawCurrency
                )
                getWithdrawAmountInput.setText(formattedWithdrawAmount.text)
                getWithdrawAmountInput.setSelection(formattedWithdrawAmount.cursorPosition)
                // Receives only the integer part, and zero when the field was cleared.
                presenter.setWithdrawAmount(formattedWithdrawAmount.amount)
                updating = false
            }
        }
    }

    /**
     * Same flow as withdrawWatcher, but for the charge input, its currency and
     * presenter.setChargeAmount.
     */
    private val chargeWatcher = object : TextChangeListener {
        private var updating: Boolean = false
        var isSuppressed = false
        override fun afterTextChanged(s: Editable?) {
            if ( !updating && !isSuppressed ) {
                updating = true
                val formattedWithdrawAmount = formatAmount(
                    s.toString(),
                    getChargeAmountInput.selectionEnd,
                    chargeCurrency
                )
                getChargeAmountInput.setText(formattedWithdrawAmount.text)
                getChargeAmountInput.setSelection(formattedWithdrawAmount.cursorPosition)
                presenter.setChargeAmount(formattedWithdrawAmount.amount)
                updating = false
            }
        }
    }

}
