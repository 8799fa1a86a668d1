/*
 * Gson-mapped cart group for one category, with the categoryId and categoryName keys read into id
 * and name, plus its product subtotal, minimum amount, shipping fee and products.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartCategory(
    @SerializedName("categoryId")
    val id: Long?,
    @SerializedName("categoryName")
    val name: String?,
    @SerializedName("totalProductPrice")
    val totalProductPrice: BigDecimal?,
    @SerializedName("minAmount")
    val minAmount: BigDecimal?,
    @SerializedName("totalShippingFee")
    val totalShippingFee: BigDecimal?,
    @SerializedName("products")
    val products: MutableList<Product> = arrayListOf()
)
