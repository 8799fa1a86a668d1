/*
 * Cart list row that pairs a category with a mutable error flag, off by default.
 */
package com.valmebex.mobile.market.model

class CartCategoryPriceInfo(
    val category: CartCategory,
    var isErrorEnabled: Boolean = false
) : CartItem
