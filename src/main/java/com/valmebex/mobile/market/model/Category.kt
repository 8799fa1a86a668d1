/*
 * Holds one category read from JSON by Gson, with every field nullable.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * Each category can contain more categories in subCategories, which is null when not given.
 */
data class Category(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("sortOrder")
    var sortOrder: Int?,
    @SerializedName("subCategories")
    val subCategories: List<Category>? = null
)
