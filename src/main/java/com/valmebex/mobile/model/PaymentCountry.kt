package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * A country whose payment providers can be listed; flagImage is an image URL.
 */
data class PaymentCountry(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("flagImage") val flagImage: String?
)
