/*
 * Display contract that a checkbox presenter drives: label, note and checked state.
 */
package com.valmebex.mobile.form.field

interface CheckboxView : FormFieldView {

    fun showLabel(label: String?)
    fun showNote(note: String?)

    fun setChecked(isChecked: Boolean)
}
