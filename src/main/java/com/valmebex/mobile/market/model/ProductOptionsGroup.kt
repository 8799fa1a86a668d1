/*
 * Groups a product's options under an id and name; options holds the JSON values list, and value
 * holds a single option.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductOptionsGroup (

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("values")
    var options: List<ProductOption>? = null,

    @SerializedName("value")
    var value: ProductOption? = null
)
