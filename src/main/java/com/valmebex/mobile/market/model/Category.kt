package com.valmebex.mobile.market.model

import com.google.gson.u.c_2

/**
 * Recursive: each subcategory is another Category, so nesting depth follows the response, and
 * subCategories stays null when the key is absent.
 */
data class Category(
    @c_2("id")
    var id: Long?,
    @c_2("slug")
    var slug: String?,
    @c_2("icon")
    var icon: String?,
    @c_2("name")
    var name: String?,
    @c_2("sortOrder")
    var sortOrder: Int?,
    @c_2("subCategories")
    val subCategories: List<Category>? = null
)
