/*
 * Binds a checkbox form field to its view, storing its state as "true" or "false"; every state
 * passes validation.
 */
package com.valmebex.mobile.form.field

import app.types.isTrue

class CheckboxFieldPresenter : FormFieldValidator<CheckboxView>() {

    override fun validate() {
        field.isValid = true
    }

    override fun onFieldReady() {
        view?.showLabel(field.label)
        // Only the exact string "true" checks the box. Any other value, null included, is then
        // rewritten to "false".
        view?.setChecked(field.value == "true")
        if (field.value != "true") {
            field.value = "false"
        }

        view?.showNote(field.note)
        view?.setFieldEnabled(field.editable.isTrue())
    }

    fun onCheckChanged(isChecked: Boolean) {
        field.value = if (isChecked) "true" else "false"
    }
}
