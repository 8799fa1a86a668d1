/*
 * Gson-mapped wrapper around a list of plain address strings.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class AddressHistory(
    @SerializedName("addresses")
    val addresses: List<String>
)
