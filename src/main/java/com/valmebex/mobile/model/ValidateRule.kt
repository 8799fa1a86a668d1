/*
 * Describes one input validation rule: its kind, a message, and optional pattern, length and
 * numeric bounds, and is Serializable.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ValidateRule(
    val rule: String? = null,
    val message: String? = null,
    val required: String? = null,
    val pattern: String? = null,
    @SerializedName("minLength") val minLength: Int? = null,
    @SerializedName("maxLength") val maxLength: Int? = null,
    val min: Int? = null,
    val max: Int? = null
) : Serializable {

    /**
     * The rule kind keys; each string equals the name of the field that holds that rule's value.
     */
    companion object {
        const val REQUIRED = "required"
        const val PATTERN = "pattern"
        const val MIN_LENGTH = "minLength"
        const val MAX_LENGTH = "maxLength"
        const val MIN = "min"
        const val MAX = "max"
    }
}
