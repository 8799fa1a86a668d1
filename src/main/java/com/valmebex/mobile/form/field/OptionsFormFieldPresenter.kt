/*
 * Presenter for a choice field. When the field is ready, it sends the title, options, note and
 * editable state to the view, then reapplies the option whose value matches the field's current
 * value. selectOption writes the chosen value and label back into the field and shows that
 * option's sub-fields. Passing null clears all three.
 */
package com.valmebex.mobile.form.field

import app.types.isTrue
import com.valmebex.mobile.model.FormOption

class OptionsFormFieldPresenter : FormFieldValidator<OptionsFormView>() {

    override fun onFieldReady() {
        view?.setTitle(field.label)
        val selectedOption = field.value?.let {
            field.options?.firstOrNull { it.value == field.value }
        }
        view?.setOptions(field.options ?: emptyList(), selectedOption)
        view?.setNote(field.note)
        view?.setFieldEnabled(field.editable.isTrue)
        selectOption(selectedOption)
    }

    fun selectOption(selectedOption: FormOption?) {
        field.value = selectedOption?.value
        field.displayValue = selectedOption?.label
        view?.showSubFields(selectedOption?.fields ?: emptyList())
    }

}
