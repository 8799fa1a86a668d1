/*
 * Gson-mapped cart whose product lines start as an empty mutable list.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class Cart(
    @SerializedName("products")
    var products: MutableList<CartProduct>? = arrayListOf()
)
