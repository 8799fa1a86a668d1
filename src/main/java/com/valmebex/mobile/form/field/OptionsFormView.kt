/*
 * Calls the options presenter makes to show a choice field's title, note, options and the chosen
 * option's sub-fields.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.model.FormField
import com.valmebex.mobile.model.FormOption

interface OptionsFormView : FormFieldView {
    fun setOptions(options: List<FormOption>, selectedOption: FormOption?)
    fun showSubFields(subFields: List<FormField>)
    fun setTitle(title: String?)
    fun setNote(note: String?)
}
