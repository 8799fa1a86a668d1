/*
 * One bank's id, name, code and availability, read from JSON keys.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class Bank(
    @SerializedName("bank_id")
    val bankId: Long?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bankCode")
    val bankCode: String?,
    @SerializedName("available")
    var isAvailable: Boolean?,
) {
    /**
     * Yields the name, or empty text when the name is null.
     */
    override fun toString(): String {
        return bankName ?: ""
    }
}
