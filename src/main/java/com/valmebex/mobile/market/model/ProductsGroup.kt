/*
 * Gson-mapped product group whose id and title may be null but whose product list is declared
 * non-null.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductsGroup(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("products")
    val products: List<Product>
)
