/*
 * Contract for field views that adds a date picker call and gives PhoneFieldView's phone methods
 * empty defaults.
 */
package com.valmebex.mobile.form.field

import com.valmebex.mobile.model.FormPrefix

interface FieldView : PhoneFieldView {

  fun showDatePicker(year: Int, month: Int, day: Int)

  override fun showPhoneMode() {

  }

  override fun showPrefixes(prefixes: List<FormPrefix>, selectedValue: FormPrefix) {

  }

  override fun showFormat(mask: String) {

  }

}
