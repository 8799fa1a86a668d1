/*
 * Mutable Gson model of one seller's part of a cart: its products, their count and shipping
 * amounts.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Seller {
    @SerializedName("sellerId")
    var id: Long = 0

    /**
     * Read from the JSON count key, not computed from the products list.
     */
    @SerializedName("count")
    var productsCount: Int = 0

    @SerializedName("remainingFreeShippingAmount")
    var remainingFreeShippingAmount: BigDecimal? = null

    @SerializedName("shippingFee")
    var shippingFee: Int = 0

    @SerializedName("totalShippingFee")
    var totalShippingFee: BigDecimal? = null
        /**
         * Gson fills it by reflection; other classes can only read it.
         */
        private set

    @SerializedName("products")
    var products: MutableList<Product> = ArrayList()

    /**
     * Leaves out the product list and the BigDecimal amounts.
     */
    override fun toString(): String {
        return "Seller: id = $id; shipping fee = $shippingFee; products count = $productsCount"
    }
}
