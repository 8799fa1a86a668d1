package com.valmebex.mobile.market.model

import java.math.BigDecimal

/**
 * Cart list row with a shipping fee and an optional amount left before free shipping.
 */
class CartShippingInfo(
    val totalShippingFee: BigDecimal?,
    val remainingFreeShippingAmount: BigDecimal? = null
) : CartItem
