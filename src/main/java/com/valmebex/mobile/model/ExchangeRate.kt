/*
 * Holds rates from USD to KRW and from USD to UZS, parsed through Gson.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Both rates are non-null and default to zero.
 */
data class ExchangeRate(
    @SerializedName("usd_to_krw")
    val usdToKrw: BigDecimal = BigDecimal.ZERO,
    @SerializedName("usd_to_uzs")
    val usdToUzs: BigDecimal = BigDecimal.ZERO,
)
