package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Cart totals are BigDecimal. sellers is the only var, so its list can be reassigned after
 * parsing. sellers and categories may be null.
 */
data class ProductsBySeller(

    /*
    the final total amount of the shopping cart including products and delivery cost
    */
    @SerializedName("totalAmount")
    val totalAmount: BigDecimal,
    @SerializedName("totalProductPrice")
    val totalProductPrice: BigDecimal,
    @SerializedName("totalShippingFee")
    val totalShippingFee: BigDecimal,
    @SerializedName("totalBonus")
    val totalBonus: BigDecimal,


    @SerializedName("sellers")
    var sellers: List<Seller>?,

    @SerializedName("categories")
    val categories: List<CartCategory>?,

    )
