/*
 * Pairs a required status string with an optional token.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class StatusTokenResult(
    @SerializedName("status") val status: String,
    @SerializedName("token") val token: String?
)
