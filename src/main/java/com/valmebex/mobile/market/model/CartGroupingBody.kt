/*
 * Request body that sends the cart lines and whether shipping goes to an island.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class CartGroupingBody(
    @SerializedName("shoppingCart") val shoppingCart: List<CartProduct>,
    @SerializedName("isShippingToIsland") val isShippingToIsland: Boolean,
)
