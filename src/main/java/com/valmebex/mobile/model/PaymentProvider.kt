/*
 * Gson-mapped data class for a payment provider: its id, name, logo and a nullable list of
 * services.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class PaymentProvider(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("services") val services: List<PaymentProviderService>?
)
