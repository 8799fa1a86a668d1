/*
 * Gson-mapped delivery address whose fields are all optional; every field defaults to null except
 * isDefault, which defaults to false.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("recipientName")
    var recipientName: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("isDefault")
    val isDefault: Boolean? = false
)
