/*
 * Server reply to adding a transaction, mapped from JSON by Gson through the serialized names.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys missing from
 * the reply keep these defaults.
 */
data class AddTransactionResult(
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("balance")
    var balance: BigDecimal = BigDecimal.ZERO,
    @SerializedName("total_mileage")
    var totalMileage: BigDecimal = BigDecimal.ZERO,
    @SerializedName("segmentType")
    val segmentType: String? = null,
    @SerializedName("receiptHtml")
    val receiptHtml: String? = null,
    @SerializedName("payment_url")
    val paymentUrl: String? = null,
    @SerializedName("provider")
    val provider: PaymentProvider? = null
)
