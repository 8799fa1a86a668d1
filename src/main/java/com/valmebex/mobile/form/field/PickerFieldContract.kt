/*
 * Declares the view calls a picker field's presenter uses to show its state.
 */
package com.valmebex.mobile.form.field

interface PickerFieldContract : FormFieldView {
    fun setDisplayText(text: String?)
    fun setClearButtonVisible(visible: Boolean)
    fun setValueText(value: String?)
    fun setNote(note: String?)
}
