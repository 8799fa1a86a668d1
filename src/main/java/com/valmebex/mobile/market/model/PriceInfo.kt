/*
 * Groups an order's product, shipping, total and bonus amounts as mutable BigDecimal values.
 */
package com.valmebex.mobile.market.model

import java.math.BigDecimal

data class PriceInfo(
    var totalProductsPrice: BigDecimal,
    var totalShippingFee: BigDecimal,
    var totalPrice: BigDecimal,
    var totalBonus: BigDecimal
)
