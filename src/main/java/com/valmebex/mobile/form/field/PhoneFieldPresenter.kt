/*
 * Drives a phone form field. When ready, it shows label, value, note, editability, an optional
 * format and phone mode, and it parses a JSON prefix list into the field. Each input is reduced to
 * digits, trimmed to the maxLength rule and split into a matching prefix and the rest of the
 * number.
 */
package com.valmebex.mobile.form.field

import app.types.typeOfList
import app.types.isTrue
import com.valmebex.mobile.model.FieldType
import com.valmebex.mobile.model.FormPrefix
import com.valmebex.mobile.util.PhoneUtils
import com.google.gson.Gson

class PhoneFieldPresenter(
    private val gson: Gson,
) : FormFieldValidator<PhoneFieldView>() {

    override fun onFieldReady() {
        view?.showLabel(field.label)
        view?.showValue(field.value)
        view?.showNote(field.note)

        view?.setFieldEnabled(field.editable.isTrue())

        if (field.type == FieldType.PHONE && field.editable.isTrue()) {
            view?.showPhoneMode()
        }
        if (!field.format.orEmpty().isBlank()) {
            view?.showFormat(field.format.orEmpty())
        }

        field.prefixesJson?.let {
            try {
                val prefixes = gson.fromJson<List<FormPrefix>>(it, typeOfList(FormPrefix::class))
                if (prefixes.isNotEmpty()) {
                    field.prefixes = prefixes
                    // A stored prefix is kept only if it is in the parsed list; otherwise the last
                    // prefix is preselected.
                    val selected = field.selectedPrefix?.takeIf(prefixes::contains) ?: prefixes.last()
                    view?.showPrefixes(prefixes, selected)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onPhoneInput(phone: String) {
        val digits = PhoneUtils.stripNonDigits(phone)
        val maxLength = field.validateRules.orEmpty()
            .firstOrNull { it.rule == "maxLength" }?.maxLength ?: Int.MAX_VALUE
        // Keeps the last maxLength digits. Example: with maxLength 10, the input 0012345678901
        // keeps 2345678901.
        val inputPhone = digits.substring(digits.length - minOf(digits.length, maxLength))

        if (field.prefixes.orEmpty().isNotEmpty()) {
            // Each matching prefix is applied in list order, so when prefixes overlap the last
            // match wins. With no match, the value and view stay unchanged.
            field.prefixes.orEmpty().forEach { prefix ->
                if (inputPhone.startsWith(prefix.value.orEmpty())) {
                    field.selectedPrefix = prefix
                    field.value = inputPhone.substringAfter(prefix.value.orEmpty())

                    view?.showValue(field.value)
                    view?.showPrefixes(field.prefixes.orEmpty(), prefix)
                }
            }
        } else {
            field.value = inputPhone

            view?.showValue(field.value)
        }
    }
}
