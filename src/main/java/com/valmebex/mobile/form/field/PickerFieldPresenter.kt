package com.valmebex.mobile.form.field

import app.types.isTrue

class PickerFieldPresenter : FormFieldValidator<PickerFieldContract>() {
    override fun onFieldReady() {
        view?.let {
            it.setValueText(formField.label)
            it.setDisplayText(formField.displayValue)
            it.setNote(formField.note)
            it.setFieldEnabled(formField.editable.isTrue())
            // The clear button appears only when clearing is enabled and a non-blank value is
            // already set.
            it.setClearButtonVisible(formField.clearEnabled.isTrue() && formField.value.orEmpty().isNotBlank())
        }
    }
}
