/*
 * Date field widget that is its own FieldView contract, so DateFieldPresenter drives this object's
 * binding directly. A tap on the non-focusable text input asks the presenter to open the picker,
 * and the presenter calls showDatePicker. The dialog result then flows through onDateSet to
 * onDateChanged, which pushes the new value back via showValue.
 */
package com.valmebex.mobile.form.field

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.ContactsPrefixInputBinding
import com.valmebex.mobile.di.ActivityComponent
import dagger.Lazy
import javax.inject.Inject

class DateFieldView(presenterComponent: ActivityComponent) :
    BaseFieldView<FieldView, DateFieldPresenter>(presenterComponent), FieldView {

  @Inject
  lateinit var presenterProvider: Lazy<DateFieldPresenter>

  private val layoutId = R.layout.form_field_text

  private lateinit var binding: ContactsPrefixInputBinding

  override fun bindView() {
    binding = ContactsPrefixInputBinding.bind(view)
  }

  override fun injectComponent(presenterComponent: ActivityComponent) {
    presenterComponent.injectHistoryViewModel(this)
  }

  private fun onInputClicked(view: View) {
    presenter.openDatePicker()
  }

  private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
    presenter.onDateChanged(year, month, day)
  }


  override fun getLayoutId(): Int {
    return layoutId
  }

  override fun createPresenter(): DateFieldPresenter {
    return presenterProvider.get()
  }

  override fun getContractView(): FieldView {
    return this
  }

  override fun showLabel(label: String?) {
    binding.titleView.text = label
  }

  /**
   * Both widgets get the value because setFieldEnabled shows only one of them at a time.
   */
  override fun showValue(value: String?) {
    binding.textInput.setText(value)
    binding.textView.text = value
  }

  override fun showNote(note: String?) {
    // A null or blank note hides the note view.
    binding.noteTextView.setVisible(!(note ?: "").isBlank())
    binding.noteTextView.text = note
  }

  /**
   * Editable fields show textInput, while read-only ones show textView.
   */
  override fun setFieldEnabled(enabled: Boolean) {
    binding.titleView.isEnabled = enabled
    binding.textInput.setVisible(enabled)
    binding.textView.setVisible(!enabled)
  }

  override fun clearError() {
    binding.errorView.text = null
    binding.errorView.gone()
  }

  override fun showError(message: String?) {
    // A null message falls back to the invalid_input_error string.
    binding.errorView.text = message ?: view.resources.getString(R.string.invalid_input_error)
    binding.errorView.visible()
  }

  override fun setupInput() {
    super.setupInput()

    // With focus in touch mode turned off, a tap fires the click listener rather than only
    // focusing the input.
    binding.textInput.isFocusableInTouchMode = false
    binding.textInput.setOnClickListener { view -> onInputClicked(view) }
  }

  override fun focusInput() {
    binding.textInput.requestFocus()
  }

  override fun showDatePicker(year: Int, month: Int, day: Int) {
    // Month arrives from Calendar via the presenter, so it is already zero-based, as
    // DatePickerDialog expects.
    val dialog = DatePickerDialog(
        view.context, R.style.DatePickerDialogTheme,
        DatePickerDialog.OnDateSetListener { view, year, month, day -> onDateSet(view, year, month, day) },
        year, month, day
    )

    dialog.show()
  }

}
