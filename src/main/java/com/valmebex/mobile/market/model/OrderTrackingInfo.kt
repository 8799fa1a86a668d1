/*
 * Holds one order's shipment tracking as read from JSON with Gson; every field is nullable, and
 * trackingDetails has no default, so constructor callers must pass it.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class OrderTrackingInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("trackingNumber")
    val trackingNumber: String? = null,
    @SerializedName("courierName")
    val courierName: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("trackingDetails")
    val trackingDetails: List<OrderTracking>?
)
