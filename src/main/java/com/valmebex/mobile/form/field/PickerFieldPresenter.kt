/*
 * Copies a picker field's label, display value, note and editability to its view once the field is
 * ready; nothing happens while no view is attached.
 */
package com.valmebex.mobile.form.field

import app.types.isTrue

class PickerFieldPresenter : FormFieldValidator<PickerFieldContract>() {
    override fun onFieldReady() {
        view?.let {
            it.setValueText(field.label)
            it.setDisplayText(field.displayValue)
            it.setNote(field.note)
            it.setFieldEnabled(field.editable.isTrue())
            // This is the same rule applyValue uses, so a blank or null value never shows the
            // clear button.
            it.setClearButtonVisible(field.clearEnabled.isTrue() && field.value.orEmpty().isNotBlank())
        }
    }
}
