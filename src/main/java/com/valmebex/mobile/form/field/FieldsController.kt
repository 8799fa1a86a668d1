/*
 * Builds one widget per FormField in a container and keeps them for validation and field
 * collection. On submit, it turns the collected fields and PaymentProviderService data into a
 * PaymentForm passed to onFormReady. bindFields chooses each widget, binds it, marks the last text
 * input with Done, replaces the bonus section and installs the continue button. A click runs
 * onSubmit and clearFields, then either focuses the first invalid widget or builds the form.
 */
package com.valmebex.mobile.form.field

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.types.isTrue
import app.types.nonNullBigInteger
import app.types.nonNullDecimal
import app.view.inflate
import com.valmebex.mobile.R
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.model.PaymentForm
import com.valmebex.mobile.model.PaymentProviderService
import java.math.BigDecimal
import java.math.BigInteger

class FieldsController(val component: ActivityComponent) {

  private var fieldControllers: List<BaseFieldView<*, *>> = emptyList()
  var rootController: FieldsController? = null

  private var formContainer: ViewGroup? = null
  private var bonusSection: AmountInputView? = null

  private var paymentService: PaymentProviderService? = null

  var onFormReady: ((PaymentForm) -> Unit)? = null
  var onSubmit: (() -> Unit)? = null
  var onTokenRequest: (((token: String) -> Unit) -> Unit)? = null

  private val isPaymentService get() = paymentService?.type == "PAYMENT" || paymentService?.type == "PAYMENT_DIRECT"

  /**
   * Zero-amount means a payment service whose amountWithdraw is at most zero and, if
   * serviceCurrencyEnabled is true, whose amountCharge is also at most zero; for example, withdraw
   * 0 with currency enabled and charge 5 gives false.
   */
  private val isZeroAmount
    get() = paymentService?.run {
      isPaymentService && amountWithdraw.nonNullDecimal() <= BigDecimal.ZERO &&
          (serviceCurrencyEnabled != true || amountCharge.nonNullDecimal() <= BigDecimal.ZERO)
    } ?: false


  private fun submitForm() {
    // Reached only from the button, which bindFields installs only when paymentService is
    // non-null.
    val service = paymentService!!
    val isBonusUsed = service.useBonus.isTrue()
    // Unless useBonus is true, usedBonus below is zero.
    val bonusAmount = if (isBonusUsed) service.useBonusAmount.nonNullBigInteger() else BigInteger.ZERO

    val fields = collectFields()

    val form = PaymentForm(
        service.id, null, null,
        service.name, service.type, fields,
        amountChargeInput = service.amountChargeInput, amountChargeLabel = service.amountChargeLabel,
        amountWithdrawInput = service.amountWithdrawInput, amountWithdrawLabel = service.amountWithdrawLabel,
        chargeCurrency = service.serviceCurrency ?: "", selectedCurrency = service.selectedCurrency ?: "",
        bonusPercent = service.percentBonus,
        usedBonus = BigDecimal(bonusAmount)
    )

    onFormReady?.invoke(form)
  }

  private fun onSubmitClicked(view: View) {
    // These run before validation, so they happen even when the form is invalid.
    onSubmit?.invoke()
    clearFields()

    if (!areFieldsValid()) {
      // Focus goes to the first invalid widget in field order; if only the bonus section fails,
      // nothing is focused.
      val firstErrorController = fieldControllers.firstOrNull { !it.isValid }
      firstErrorController?.focusInput()
      return
    }

    submitForm()
  }

  fun areFieldsValid(): Boolean {
    val controllersValid = fieldControllers.all { it.isValid }
    // A missing bonus section counts as valid.
    return controllersValid && (bonusSection?.hasValidAmount() != false)
  }

  fun collectFields(): List<FormField> {
    return fieldControllers.flatMapTo(ArrayList()) { it.getFieldsWithChildren() }
  }

  fun clearFields() {
    fieldControllers.forEach { it.detachView() }
    bonusSection?.onReady()
  }

  fun refreshFields() {
    fieldControllers.forEach { it.attachView() }
  }

  fun bindFields(
      formView: ViewGroup? = null,
      fieldsContainer: LinearLayout,
      fields: List<FormField>,
      paymentService: PaymentProviderService? = null
  ) {
    this.formContainer = formView
    this.paymentService = paymentService
    // refreshFields here still acts on the previous widgets, since fieldControllers is replaced
    // only below.
    fieldsContainer.removeAllViews()
    refreshFields()

    fieldControllers = fields.mapTo(ArrayList<BaseFieldView<*, *>>(fields.size)) {
      // Hidden fields get a no-op widget whatever their type, and unmatched types fall back to a
      // text widget.
      val fieldView = if (it.hidden == true) {
        NoOpFormFieldView(component)
      } else {
        when (it.type) {
          FieldType.BOOLEAN -> CheckboxFieldView(component)
          FieldType.OPTION -> OptionsFormFieldView(component)
          FieldType.DATE -> DateFieldView(component)
          else -> TextFieldView(component)
        }
      }

      // Widgets share the outer rootController when one is set, and otherwise use this controller.
      fieldView.attachRoot(rootController ?: this)
      fieldView.bindField(it, fieldsContainer)
      fieldView
    }

    // For zero-amount payments, the last input's IME action is left unchanged.
    if (!isZeroAmount) {
      // last visible input
      val lastField = fieldControllers.lastOrNull { it.field.hidden != true && it is TextFieldView } as TextFieldView?
      lastField?.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    // Reset bonuses
    bonusSection?.onStop()
    // The old bonus section is stopped and dropped, so a bonus section exists afterwards only if
    // the branch below creates one.
    bonusSection = null

    // Submit button
    val submitButtonContainer = formView?.findViewById<FrameLayout>(R.id.submitButtonContainer)

    // Without a service, a form view and a submitButtonContainer, no button or bonus section is
    // installed.
    if (this.paymentService != null && submitButtonContainer != null && formView != null) {
      val submitButtonView = submitButtonContainer.inflate(R.layout.form_button_continue)

      if (isPaymentService) {
        bonusSection = AmountInputView(component)
        val bonusContainer = formView.findViewById<ViewGroup>(R.id.useBonusContainer)
        bonusSection!!.bind(this.paymentService!!, fieldsContainer, bonusContainer)
      }

      submitButtonView.findViewById<Button>(R.id.buttonContinue).setOnClickListener {
        onSubmitClicked(it)
      }

      submitButtonContainer.removeAllViews()
      submitButtonContainer.addView(submitButtonView)
    }
  }

}
