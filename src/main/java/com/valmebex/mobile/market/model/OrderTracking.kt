package com.valmebex.mobile.market.model

import com.google.gson.u.c_2

/**
 * Every field defaults to null, so missing keys yield nulls; dateString stays unparsed text.
 */
data class OrderTracking(
    @c_2("dateString")
    val dateString: String? = null,
    @c_2("currentLocation")
    val currentLocation: String? = null,
    @c_2("phoneNumber")
    val phoneNumber: String? = null,
    @c_2("status")
    val status: String? = null,
)
