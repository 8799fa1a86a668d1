/*
 * Forwards a prefix spinner selection to a text field's presenter by matching the spinner position
 * against the same list the adapter was built from.
 */
package com.valmebex.mobile.form.field

import android.view.View
import android.widget.AdapterView
import com.valmebex.mobile.model.FormPrefix

class PrefixSelectionListener(
    private val prefixes: List<FormPrefix>,
    private val textField: TextFieldView) : AdapterView.OnItemSelectedListener {

    /**
     * Leaves the presenter's current prefix unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        // getOrNull turns an out-of-range position into a null prefix instead of throwing.
        val prefix = prefixes.getOrNull(position)
        textField.presenter.setPrefix(prefix)
    }
}
