/*
 * Shows a form field whose value is picked elsewhere rather than typed. A tap on the text hands
 * the field's pick action and this view to pickHandler, and the caller reports the choice back
 * through applyValue. The clear button calls applyValue with nulls. applyValue writes both the
 * value and its display text into the shared field object, so the presenter and this view read the
 * same state.
 */
package com.valmebex.mobile.form.field

import android.view.View
import app.types.isTrue
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.ClearableNoteBinding
import com.valmebex.mobile.di.ActivityComponent
import dagger.Lazy
import javax.inject.Inject

class PickerFieldView(
    presenterComponent: ActivityComponent,
    private val pickHandler: (String, PickerFieldView) -> Unit
) : BaseFieldView<PickerFieldContract, PickerFieldPresenter>(presenterComponent), PickerFieldContract {

    @Inject
    lateinit var presenterProvider: Lazy<PickerFieldPresenter>

    override fun getContractView(): PickerFieldContract = this
    override fun getLayoutId(): Int = R.layout.form_field_picker

    private lateinit var binding: ClearableNoteBinding

    override fun createPresenter(): PickerFieldPresenter = presenterProvider.get()

    /**
     * A null error falls back to the generic invalid-input message.
     */
    override fun showError(error: String?) {
        binding.errorView.text = error ?: view.resources.getString(R.string.invalid_input_error)
        binding.errorView.visible()
    }

    override fun clearError() {
        binding.errorView.text = null
        binding.errorView.gone()
    }

    /**
     * A disabled view gets no click callbacks, so disabling the text and clear button also blocks
     * picking and clearing.
     */
    override fun setFieldEnabled(enabled: Boolean) {
        with(binding) {
            titleView.isEnabled = enabled
            textView.isEnabled = enabled
            clearButton.isEnabled = enabled
        }
    }

    override fun setDisplayText(text: String?) {
        binding.textView.text = text
    }

    override fun setClearButtonVisible(visible: Boolean) {
        binding.clearButton.setVisible(visible)
    }

    override fun setValueText(value: String?) {
        binding.titleView.text = value
    }

    /**
     * A null or blank note hides the note line.
     */
    override fun setNote(note: String?) {
        val hasNote = note.orEmpty().isNotBlank()
        binding.noteText.setVisible(hasNote)
        binding.noteText.text = note
    }

    override fun bindView() {
        binding = ClearableNoteBinding.bind(view)
    }

    override fun injectComponent(presenterComponent: ActivityComponent) {
        presenterComponent.injectPaymentViewModel(this)
    }

    override fun setupInput() {
        super.setupInput()
        binding.textView.setOnClickListener(::onPickClicked)
        binding.clearButton.setOnClickListener(::onClearClicked)
    }

    /**
     * A null pick action is passed on as an empty string, so the handler always gets a non-null
     * key.
     */
    private fun onPickClicked(view: View) {
        pickHandler(field.pickAction.orEmpty(), this)
    }

    private fun onClearClicked(view: View) {
        applyValue(null, null)
    }

    /**
     * Both values go into the field before the UI is updated. For example, clearing passes (null,
     * null): the text empties, and the button is hidden because the blank value fails the check
     * even when clearEnabled is true.
     */
    fun applyValue(value: String?, displayValue: String?) {
        field.value = value
        field.displayValue = displayValue
        setDisplayText(displayValue)
        setClearButtonVisible(field.clearEnabled.isTrue() && value.orEmpty().isNotBlank())
    }
}
