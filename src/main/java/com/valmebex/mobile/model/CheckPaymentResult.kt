/*
 * Holds the three amounts a payment check splits into: balance, bonus and bank withdrawals, read
 * from JSON through Gson field names.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Each amount is nullable despite its zero default, so callers must still handle null.
 */
data class CheckPaymentResult(
    @SerializedName("balanceWithdraw")
    val balanceWithdraw: BigDecimal? = BigDecimal.ZERO,

    @SerializedName("bonusWithdraw")
    val bonusWithdraw: BigDecimal? = BigDecimal.ZERO,

    @SerializedName("bankWithdraw")
    val bankWithdraw: BigDecimal? = BigDecimal.ZERO
)
