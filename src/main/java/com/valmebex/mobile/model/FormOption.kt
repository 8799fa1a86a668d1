/*
 * One selectable choice: id defaults to -1, and it may carry nested fields.
 */
package com.valmebex.mobile.model

import java.io.Serializable

data class FormOption(
    val id: Long = -1L,
    val label: String? = null,
    val value: String? = null,
    val fields: List<FormField>? = null
) : Serializable
