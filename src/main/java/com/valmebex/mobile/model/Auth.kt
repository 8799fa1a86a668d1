/*
 * Pairs a phone number with a token, full name and status, each read from its JSON key.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("phone")
    var phoneNumber: String?,
    @SerializedName("token")
    var token: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("status")
    var status: String?
)
