/*
 * Models one form field as Gson-mapped, Serializable data: label, type, value, options, prefixes,
 * validation rules and display state, nearly all nullable. simplify() returns a reduced copy that
 * joins the selected prefix onto the value and keeps only identity, type, value, display text,
 * hidden, remembered and note.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FormField(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("type") var type: FieldType? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("hidden") var hidden: Boolean? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("prefixesJson") val prefixesJson: String? = null,
    @SerializedName("prefixes") var prefixes: List<FormPrefix>? = null,
    @SerializedName("selectedPrefix") var selectedPrefix: FormPrefix? = null,
    @SerializedName("options") var options: List<FormOption>? = null,
    @SerializedName("validateRules") var validateRules: List<ValidateRule>? = null,
    @SerializedName("isValid") var isValid: Boolean? = false,
    @SerializedName("displayValue") var displayValue: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("pickAction") var pickAction: String? = null,
    @SerializedName("remembered") val remembered: Boolean? = null,
    @SerializedName("editable") var editable: Boolean? = false,
    @SerializedName("clearEnabled") val clearEnabled: Boolean? = false,
    @SerializedName("isOptionsSearchable") val isOptionsSearchable: Boolean? = false
) : Serializable {
    /**
     * Side effect: it may overwrite this instance's displayValue before copying. In the copy,
     * options, prefixes, rules, editable, isValid and the other omitted properties fall back to
     * their constructor defaults.
     */
    fun simplify(): FormField {
        var tempValue = value
        val prefixVal = selectedPrefix?.value
        if (prefixVal != null) {
            // For example, prefix "p" with value "123" gives "p123", and a null value gives just
            // "p".
            tempValue = prefixVal + value.orEmpty()
        }
        // OPTION fields keep an existing displayValue, while every other type mirrors the joined
        // value.
        if (displayValue == null || type != FieldType.OPTION) {
            displayValue = tempValue
        }
        return FormField(
            id = this.id,
            name = this.name,
            label = this.label,
            type = this.type,
            value = tempValue?.trim(),
            hidden = this.hidden,
            remembered = this.remembered,
            displayValue = displayValue?.trim(),
            note = this.note
        )
    }
}
