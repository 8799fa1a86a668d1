/*
 * A Gson-mapped id, name and value, any of which may be null.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class FieldBody(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?
)
