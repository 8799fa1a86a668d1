/*
 * Category summary with non-null id and slug, holding child categories.
 */
package com.valmebex.mobile.market.model

data class CategoryInfo(
    val id: Long,
    val slug: String,
    val name: String?,
    val subCategories: List<Category>
)
