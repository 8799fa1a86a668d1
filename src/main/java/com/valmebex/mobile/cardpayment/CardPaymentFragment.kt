/*
 * Drives a card payment form as the passive view of CardPaymentPresenter. User input (amounts,
 * card number, expiry, PIN, birth date and the save-card switch) becomes presenter calls, and the
 * CardPaymentView methods render what the presenter pushes back. The binding exists only between
 * onCreateView and onDestroyView, and every view method goes through it, so the presenter must
 * call back only inside that window. onViewCreated wires all listeners before calling
 * presenter.init last, so anything pushed during init lands on wired fields. The success and
 * fatal-error dialogs close the host activity with a result code.
 */
package com.valmebex.mobile.cardpayment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.payment.PaymentSuccessActivity
import com.valmebex.mobile.binding.CardTopUpBinding
import com.valmebex.mobile.injection.BaseMvpFragment
import com.valmebex.mobile.util.formatInteger
import com.valmebex.mobile.util.stripNonDigits
import com.valmebex.mobile.widget.TextChangeListener
import com.google.android.material.internal.CheckableImageButton
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.intent.startFragmentActivity
import app.types.isTrue
import app.view.gone
import app.view.setVisible
import app.view.visible
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CardPaymentFragment : BaseMvpFragment<CardPaymentView, CardPaymentPresenter>(), CardPaymentView {

  /**
   * Dagger Lazy defers building the presenter until createPresenter asks for it;
   * injectDependencies fills the field itself.
   */
  @Inject lateinit var presenterProvider: Lazy<CardPaymentPresenter>
  private var _binding: CardTopUpBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because the backing field is null
   * then.
   */
  private val binding: CardTopUpBinding
    get() = _binding!!

  override fun injectDependencies() {
    // BaseMvpFragment.onCreate calls this before super.onCreate, so presenterProvider is already
    // set when the superclass's onCreate runs.
    getApp().presenterComponent.injectCardPaymentFragment(this)
  }

  override fun createPresenter(): CardPaymentPresenter = presenterProvider.get()
  override fun createView(): CardPaymentView = this

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      CardTopUpBinding.inflate(inflater, container, false).also { _binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not held by this fragment, which can
    // outlive its view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupCardInput()
    binding.cardWithdrawAmountInput.addTextChangedListener(object : TextChangeListener {

      // Guards against re-entry: the setText below fires afterTextChanged again, and without the
      // flag the watcher would recurse.
      private var updating = false

      override fun afterTextChanged(s: Editable?) {
        if (updating) return
        binding.cardWithdrawAmountInput.run {
          // Only typing in the focused field is reformatted and reported; a programmatic setText
          // from showTotalAmount while the field has no focus passes through untouched.
          if (!isFocused) return
          updating = true
          // Example: text "12a34" strips to "1234" and parses to 1234. Empty text, or a digit run
          // beyond Int range such as 3000000000, parses to null, and the presenter is told 0.
          val sum = s.toString()
              .stripNonDigits()
              .toIntOrNull()
          val prettySum = sum.formatInteger()
          setText(prettySum)
          // Puts the cursor at the end, since the formatted string's length can differ from what
          // was typed.
          setSelection(prettySum.length)
          presenter.onAmountChanged(sum ?: 0)
          updating = false
        }
      }
    })
    // Same guard, focus check and parsing as the card amount watcher, but the value goes to
    // presenter.setAmount instead of onAmountChanged.
    binding.balanceWithdrawAmountInput.addTextChangedListener(object : TextChangeListener {

      private var updating = false

      override fun afterTextChanged(s: Editable?) {
        if (updating) return
        binding.balanceWithdrawAmountInput.run {
          if (!isFocused) return
          updating = true
          val sum = s.toString()
              .stripNonDigits()
              .toIntOrNull()
          val prettySum = sum.formatInteger()
          setText(prettySum)
          setSelection(prettySum.length)
          presenter.setAmount(sum ?: 0)
          updating = false
        }
      }
    })
    binding.dobInput.setOnClickListener {
      presenter.openBirthDatePicker()
    }
    binding.buttonPay.setOnClickListener {
      hideKeyboard()
      // The amount is parsed again from the displayed, formatted text rather than taken from the
      // watcher, and falls back to 0 when no digits remain; the PIN is passed as raw text.
      presenter.submitPayment(
          binding
              .cardWithdrawAmountInput
              .text
              .toString()
              .stripNonDigits()
              .toIntOrNull() ?: 0,
          binding.saveCardInfo.isChecked.isTrue,
          binding.pinCodeInput.text.toString())
    }
    // Simulates one tap on the card number layout's end icon, triggering whatever end-icon action
    // that layout is configured with.
    binding.cardNumberLayout.findViewById<CheckableImageButton>(R.id.text_input_end_icon).performClick()

    val type = arguments?.getString("type")
    val paymentFormType = arguments?.getString("payment_form")
    // Bundle.getInt gives 0 for a missing key, and the elvis covers missing arguments; type and
    // payment_form stay null unless a caller puts them, which newInstance does not.
    val requiredAmount = arguments?.getInt("required_amount") ?: 0
    presenter.init(requiredAmount, type, paymentFormType)
  }

  override fun showBalanceExceeded() {
    showErrorRes(R.string.not_enough_funds)
  }

  override fun showAmountHint(message: String) {
    binding.cardWithdrawAmountInputLayout.error = message
  }

  override fun hideAmountError() {
    binding.cardWithdrawAmountInputLayout.run {
      error = null
      isErrorEnabled = false
    }
  }

  override fun showCardNumberError() {
    binding.cardInfoErrorView.visible()
  }

  override fun hideCardNumberError() {
    binding.cardInfoErrorView.gone()
  }

  override fun showPinError() {
    binding.pinCodeLayout.error = getString(R.string.error_card_pin_code)
  }

  override fun hidePinError() {
    binding.pinCodeLayout.error = null
  }

  private fun setupCardInput() {
    val defaultFormat = "[0000] [0000] [0000] [0000]"
    // With PREFIX affinity the mask whose fixed start matches the input wins: text starting with
    // 34 or 37 takes the 4-6-5 grouping, and anything else takes 4-4-4-4.
    val formats = listOf(
        defaultFormat,
        "34[00] [000000] [00000]",
        "37[00] [000000] [00000]")

    // The same listener formats the card number and reacts to focus changes
    val cardNumberListener = MaskedTextChangedListener(
        defaultFormat,
        formats,
        affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
        autocomplete = false,
        autoskip = true,
        field = binding.cardNumberInput,
        valueListener = object : MaskedTextChangedListener.ValueListener {
          override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
            // extractedValue is the digits without the mask's spaces, and complete tells whether
            // the chosen mask is fully filled.
            presenter.setCardNumber(complete, extractedValue)
          }
        })
    binding.cardNumberInput.addTextChangedListener(cardNumberListener)
    binding.cardNumberInput.onFocusChangeListener = cardNumberListener
    binding.expiryDateInput.addTextChangedListener(
        MaskedTextChangedListener(
            "[00]/[00]",
            binding.expiryDateInput,
            object : MaskedTextChangedListener.ValueListener {
              override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
                // Unlike the card number, the expiry reaches the presenter in its formatted form,
                // such as "12/25" rather than "1225".
                presenter.setExpiry(complete, formattedValue)
              }
            }))
  }

  override fun showSelectedAmount(amount: String) {
    binding.balanceWithdrawAmountInput.setText(amount)
  }

  override fun showMinimumAmountWarning() {
    binding.balanceWithdrawAmountHint.visible()
    binding.balanceWithdrawAmountInputLayout.visible()
  }

  override fun showTotalAmount(amount: String) {
    binding.cardWithdrawAmountInput.setText(amount)
  }

  override fun setPaymentInProgress(inProgress: Boolean) {
    binding.buttonPay.isEnabled = inProgress
  }

  override fun showLoader() {
    binding.progressBar.visible()
    binding.buttonPay.gone()
  }

  override fun hideLoader() {
    binding.buttonPay.visible()
    binding.progressBar.gone()
  }

  override fun showPaymentError() {
    showErrorDialog(R.string.payment_failure_title, R.string.payment_failure_message)
  }

  override fun showPaymentSuccess() {
    if (!activity?.isFinishing.isTrue) {
      // The dialog cannot be cancelled, so OK is the only way out; it reports RESULT_OK and closes
      // the host.
      AlertDialog.Builder(requireActivity())
          .setMessage(R.string.payment_successful_message)
          .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
          }
          .setCancelable(false)
          .show()
    }
  }

  override fun showSavedCardExpiry(month: String?, year: String?) {
    // Plain concatenation: for example, month "07" and year "26" give "0726", which the expiry
    // mask watcher shows as "07/26" and reports to the presenter.
    binding.expiryDateInput.setText(month + year)
  }

  override fun showSavedCardName(name: String?) {
    // Emits the name one character at a time and appends each on the main thread, so the card
    // number mask watcher handles each one like typed input; a null name emits nothing, and errors
    // are dropped.
    Observable
        .fromIterable((name ?: "").toList())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { item ->
              binding.cardNumberInput.append(item.toString())
            },
            {
              // errors are ignored
            }
        )
  }

  override fun showBonusSwitch(available: Boolean, enabled: Boolean) {
    // The switch is checked only when the option is both available and enabled, and it is hidden
    // when unavailable.
    binding.saveCardInfo.isChecked = available && enabled
    binding.saveCardInfo.setVisible(available)
  }

  override fun showBirthDate(birthDate: String?) {
    binding.dobInput.setText(birthDate)
  }

  override fun showBirthDateError() {
    binding.dobLayout.error = getString(R.string.error_fill_date_of_birth)
  }

  override fun showDatePicker(year: Int, month: Int, dayOfMonth: Int) {
    val dialog = DatePickerDialog(
        requireActivity(),
        R.style.DatePickerDialogTheme,
        { _, newYear, newMonth, newDayOfMonth ->
          presenter.setBirthDate(newYear, newMonth, newDayOfMonth)
        },
        year, month, dayOfMonth)
    dialog.show()
  }

  override fun hideBirthDateError() {
    binding.dobLayout.error = null
  }

  override fun showDirectPaymentSuccess() {
    // Opens the success screen, then closes this host with RESULT_OK and no dialog, unlike
    // showPaymentSuccess.
    startFragmentActivity(this, PaymentSuccessActivity::class)
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }

  override fun showDirectPaymentMode() {
    binding.cardWithdrawAmountInput.isEnabled = false
  }

  override fun showUnknownError() {
    // Unlike the base version, this dialog closes the screen, with RESULT_CANCELED, once
    // acknowledged.
    if (!activity?.isFinishing.isTrue) {
      AlertDialog.Builder(requireActivity())
          .setMessage(R.string.unknown_error_occurred_try_later)
          .setCancelable(false)
          .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
          }
          .show()
    }
  }

  override fun showErrorMessage(message: String) {
    showAlertDialog(null, message)
  }

  companion object {

    fun newInstance(requiredAmount: Int): CardPaymentFragment =
        CardPaymentFragment().also {
          it.arguments = Bundle()
          it.arguments?.putInt("required_amount", requiredAmount)
        }
  }
}
