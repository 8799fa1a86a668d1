/*
 * Holds the JSON body of a payment request, with each property bound by Gson to its SerializedName
 * key; the service, amounts and currency are fixed at construction, while the var properties may
 * be filled in afterwards.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The amounts are BigDecimal, so decimal values stay exact.
 */
data class PaymentRequestForm(
    @SerializedName("serviceId")
    val serviceId: Long,
    @SerializedName("fields")
    var fields : List<FieldBody> = emptyList(),
    @SerializedName("amountWithdraw")
    val amountWithdraw: BigDecimal,
    @SerializedName("amountCharge")
    val amountCharge: BigDecimal,
    @SerializedName("selectedCurrency")
    val selectedCurrency: String,
    @SerializedName("usedBonus")
    var usedBonus: BigDecimal = BigDecimal.ZERO,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("shouldUseBonus")
    var shouldUseBonus: Boolean? = false,
    @SerializedName("card")
    var card : CardInfo? = null,
    @SerializedName("client")
    val client: String = "A8.5.0"
)
