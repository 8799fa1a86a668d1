package com.valmebex.mobile.market.model

import com.google.gson.u.c_2
import java.math.BigDecimal

/**
 * Money values use BigDecimal to avoid floating-point rounding; JSON keys are snake_case unlike
 * other models.
 */
data class Order(
    @c_2("status")
    val status: String? = null,
    @c_2("total_mileage")
    val totalMileage: BigDecimal? = null,
    @c_2("balance")
    val balance: BigDecimal? = null,
    @c_2("order_amount")
    val orderAmount: BigDecimal? = null,
)
