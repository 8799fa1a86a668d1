/*
 * Order figures read by Gson from snake_case JSON keys, with money and mileage kept as BigDecimal.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field defaults to null, so Order() creates an empty instance.
 */
data class Order(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("total_mileage")
    val totalMileage: BigDecimal? = null,
    @SerializedName("balance")
    val balance: BigDecimal? = null,
    @SerializedName("order_amount")
    val orderAmount: BigDecimal? = null,
)
