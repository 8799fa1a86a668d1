/*
 * Tracking entry for an order, read by Gson into nullable strings.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * All four fields default to null, so OrderTracking() creates an empty entry.
 */
data class OrderTracking(
    @SerializedName("dateString")
    val dateString: String? = null,
    @SerializedName("currentLocation")
    val currentLocation: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("status")
    val status: String? = null,
)
