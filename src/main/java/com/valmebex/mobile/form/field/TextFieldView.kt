/*
 * Shows a typed form field whose presenter drives it through showLabel, showValue, showPrefixes,
 * showFormat, showNote and showPhoneMode. setupInput limits the allowed characters by field type,
 * adds a letter filter for the "recipientName" field, and connects typed text to
 * presenter.setValue. maskApplied is the only state shared between these steps. If showFormat has
 * already run, the mask listener sends the extracted value and no plain text watcher is added.
 */
package com.valmebex.mobile.form.field

import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.ArrayAdapter
import app.view.addTextWatcher
import app.view.gone
import app.view.setVisible
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.ContactsPrefixInputBinding
import com.valmebex.mobile.di.ActivityComponent
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormPrefix
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.Lazy
import javax.inject.Inject

class TextFieldView(
    presenterComponent: ActivityComponent)
    : BaseFieldView<PhoneFieldView, PhoneFieldPresenter>(presenterComponent), PhoneFieldView {

    @Inject
    lateinit var presenterProvider: Lazy<PhoneFieldPresenter>

    override fun createPresenter(): PhoneFieldPresenter = presenterProvider.get()

    override fun getContractView(): PhoneFieldView = this

    override fun getLayoutId(): Int = R.layout.form_field_text

    /**
     * Set by showFormat and read by setupInput, so the order of those two calls decides which
     * listener feeds the presenter.
     */
    private var maskApplied = false

    private lateinit var binding: ContactsPrefixInputBinding

    override fun showError(error: String?) {
        binding.errorView.text = error ?: view.resources.getString(R.string.invalid_input_error)
        binding.errorView.visible()
    }

    override fun clearError() {
        binding.errorView.text = null
        binding.errorView.gone()
    }

    /**
     * The editable input and the read-only text swap visibility instead of the input being
     * disabled; showValue writes to both so whichever one is shown is current.
     */
    override fun setFieldEnabled(enabled: Boolean) {
        with(binding) {
            titleView.isEnabled = enabled
            textInput.setVisible(enabled)
            textView.setVisible(!enabled)
        }
    }

    override fun focusInput() {
        binding.textInput.requestFocus()
    }

    override fun showLabel(label: String?) {
        binding.titleView.text = label
    }

    /**
     * The listener gets the same prefix list the adapter was built from, so spinner positions map
     * straight to prefixes. It is attached before setSelection so the initial choice also goes
     * through it.
     */
    override fun showPrefixes(prefixes: List<FormPrefix>, selectedValue: FormPrefix) {
        binding.prefixSpinner.visible()

        val items = prefixes.map { PrefixSpinnerItem(it) }
        ArrayAdapter(view.context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.prefixSpinner.adapter = this
        }

        binding.prefixSpinner.onItemSelectedListener = PrefixSelectionListener(prefixes, this)
        binding.prefixSpinner.setSelection(prefixes.indexOf(selectedValue))
    }

    override fun showValue(value: String?) {
        binding.textInput.setText(value)
        binding.textView.text = value
    }

    override fun showPhoneMode() {
        binding.contactsIcon.visible()
        binding.contactsIcon.setOnClickListener(::onContactsClicked)
    }

    override fun showNote(note: String?) {
        val hasNote = note.orEmpty().isNotBlank()
        binding.noteTextView.setVisible(hasNote)
        binding.noteTextView.text = note
    }

    override fun showFormat(mask: String) {
        maskApplied = true
        // The presenter gets the extracted value without mask characters, not the formatted text
        // on screen.
        MaskedTextChangedListener.Companion.installOn(binding.textInput, mask, object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                presenter.setValue(extractedValue)
            }
        })
    }

    fun setImeOptions(options: Int) {
        binding.textInput.imeOptions = options
    }

    override fun bindView() {
        binding = ContactsPrefixInputBinding.bind(view)
    }

    /**
     * Does nothing unless both rootController and its onTokenRequest are set; the result the
     * callback receives goes to presenter.onPhoneInput.
     */
    private fun onContactsClicked(view: View) {
        rootController?.onTokenRequest?.invoke {
            presenter.onPhoneInput(it)
        }
    }

    override fun injectComponent(presenterComponent: ActivityComponent) {
        presenterComponent.injectUserSessionHelper(this)
    }

    override fun setupInput() {
        super.setupInput()
        // For each typed case the key listener rejects characters outside its set. For example, a
        // letter typed into a NUMBER field is dropped, while "+1 555" is accepted. Other field
        // types keep the layout's input settings.
        when (field.type) {
            FieldType.NUMBER -> {
                binding.textInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789 +-")
            }
            FieldType.DECIMAL -> {
                binding.textInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789. ")
            }
            FieldType.PHONE -> {
                binding.textInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789 -+()")
            }
            else -> {
            }
        }

        // Replaces any filters from the layout with this single filter.
        if (field.name == "recipientName") {
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                if (source is SpannableStringBuilder) {
                    for (i in end - 1 downTo start) {
                        val currentChar = source[i].code

                        if (!isAllowedChar(currentChar)) {
                            source.delete(i, i + 1)
                        }
                    }

                    source
                } else {
                    val filteredStringBuilder = StringBuilder()
                    for (i in start until end) {
                        if (isAllowedChar(source[i].code)) {
                            filteredStringBuilder.append(source[i])
                        }
                    }

                    filteredStringBuilder
                }
            }
            binding.textInput.filters = arrayOf(filter)
        }

        // If no mask has been installed by now, raw text changes are sent to the presenter
        // instead.
        if (!maskApplied) {
            binding.textInput.addTextWatcher { presenter.setValue(it) }
        }
    }

    // Space, Latin letters and Hangul syllables/jamo
    fun isAllowedChar(code: Int): Boolean {
        return code == 32 || code in 65..90 || code in 97..122
                || code in 44032..55215 || code in 4352..4607
                || code in 12592..12687 || code in 43360..43391
                || code in 55216..55295
    }
}
