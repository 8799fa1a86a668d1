/*
 * Card payment data with amount, card number, expiry, password and birth date, keyed for JSON.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only the amount is non-null; every card field is a nullable string.
 */
data class CardInfo(
    @SerializedName("amount")
    val amount: BigDecimal,

    @SerializedName("cardNumbers")
    val cardNumbers: String?,

    @SerializedName("expYear")
    val expYear: String?,

    @SerializedName("expMonth")
    val expMonth: String?,

    @SerializedName("cardPassword")
    val cardPassword: String?,

    @SerializedName("cardBirthDate")
    val cardBirthDate: String?
)
