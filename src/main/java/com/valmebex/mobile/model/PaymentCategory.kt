package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * A group of providers. isExpanded is screen state, not sent by the server, so it starts as null. Every
 * property has a default, so Gson builds it through the no-argument constructor and a missing
 * providers key gives an empty list.
 */
data class PaymentCategory(
    @SerializedName("name") val name: String? = null,
    @SerializedName("providers") val providers: List<PaymentProvider> = emptyList(),
    var isExpanded: Boolean? = null
)
