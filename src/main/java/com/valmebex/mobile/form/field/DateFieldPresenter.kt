/*
 * Presents a date field: normalises its value through DateFormatter, seeds a picker from that
 * value and stores the picked date back.
 */
package com.valmebex.mobile.form.field

import app.types.isTrue
import com.valmebex.mobile.bitmap.DateFormatter
import java.util.Calendar
import java.util.Date

class DateFieldPresenter : FormFieldValidator<FieldView>() {

  override fun onFieldReady() {
    view?.showLabel(field.label)
    field.value = DateFormatter.formatDate(DateFormatter.parseDate(field.value))
    view?.showValue(field.value)
    view?.showNote(field.note)
    view?.setFieldEnabled(field.editable.isTrue())
  }

  fun openDatePicker() {
    val calendar = Calendar.getInstance()
    // Falls back to today when parseDate returns null.
    calendar.time = DateFormatter.parseDate(field.value) ?: Date()
    view?.showDatePicker(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    )
  }

  fun onDateChanged(year: Int, month: Int, day: Int) {
    val calendar = Calendar.getInstance()
    // Only the date parts change, so the time stays that of the call; month is zero-based, as
    // DatePickerDialog supplies it.
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day

    setValue(DateFormatter.formatDateOrDefault(calendar.time) ?: "")
    view?.showValue(field.value)
  }
}
