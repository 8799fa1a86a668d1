/*
 * Gson-mapped category page whose count and list default to zero and empty.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("categories")
    var list: List<Category> = emptyList()
)
