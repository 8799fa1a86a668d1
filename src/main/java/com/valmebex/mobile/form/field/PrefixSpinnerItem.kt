/*
 * Wraps a prefix for the spinner adapter, and a null label shows as empty text.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.model.FormPrefix
import com.valmebex.mobile.model.SpinnerWrapper

class PrefixSpinnerItem(prefix: FormPrefix) : SpinnerWrapper<FormPrefix>(prefix)  {
    override fun getStringValue(item: FormPrefix) = item.label.orEmpty()
}
