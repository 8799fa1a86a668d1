/*
 * Product listing result with optional parent and sub categories; the JSON key subCategories fills
 * the subcategories property.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductsResult(
    @SerializedName("products")
    val products: List<Product> = emptyList(),
    @SerializedName("parentCategories")
    val parentCategories: List<Category>? = null,
    @SerializedName("subCategories")
    val subcategories: List<Category>? = null
)
