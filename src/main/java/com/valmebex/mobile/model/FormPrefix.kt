/*
 * Pairs a prefix value with a label. Equality and hashing use only value, so the label never
 * affects matching.
 */
package com.valmebex.mobile.model

import java.io.Serializable

data class FormPrefix(
    val value: String?,
    val label: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other != null && other is FormPrefix && other.value == this.value
    }

    override fun hashCode(): Int {
        return value.orEmpty().hashCode()
    }
}
