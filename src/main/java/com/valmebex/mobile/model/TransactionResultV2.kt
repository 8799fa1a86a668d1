/*
 * Holds a transaction result mapped from JSON by Gson; balance and total mileage are BigDecimal
 * defaulting to zero, while segment type and receipt HTML default to null.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class TransactionResultV2(
    @SerializedName("status") var status: String? = "",
    @SerializedName("balance") var balance: BigDecimal = BigDecimal.ZERO,
    @SerializedName("total_mileage") var totalMileage: BigDecimal = BigDecimal.ZERO,
    @SerializedName("segmentType") val segmentType: String? = null,
    @SerializedName("receiptHtml") val receiptHtml: String? = null
)
