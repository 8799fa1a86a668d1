/*
 * Holds the category list and product groups that Gson reads from one JSON object.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class HomeData(
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("productGroups")
    val productGroups: List<ProductsGroup>
)
