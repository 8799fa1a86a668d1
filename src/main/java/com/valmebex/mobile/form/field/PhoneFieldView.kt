/*
 * Display contract that PhoneFieldPresenter drives, including a prefix picker with a preselected
 * entry.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.model.FormPrefix

interface PhoneFieldView : FormFieldView {
    fun showPrefixes(prefixes: List<FormPrefix>, selected: FormPrefix)
    fun showValue(value: String?)
    fun showFormat(format: String)
    fun showPhoneMode()
    fun showLabel(label: String?)
    fun showNote(note: String?)
}
