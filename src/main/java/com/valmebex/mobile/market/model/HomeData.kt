package com.valmebex.mobile.market.model

import com.google.gson.u.c_2

/**
 * Both lists are declared non-null, yet a response missing either key can still leave them null.
 */
data class HomeData(
    @c_2("categories")
    val categories: List<Category>,
    @c_2("productGroups")
    val productGroups: List<ProductsGroup>
)
