/*
 * Gson-mapped cart line whose equality depends on product and variant, not quantity.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class CartProduct(
    @SerializedName("productId") val productId: Long,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("variantId") var variantId: Long = 0L
) {

    /**
     * Lines with the same product and variant are equal whatever their quantity.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is CartProduct) {
            if (other.productId == productId && other.variantId == variantId)
                return true
        }
        return false
    }

    /**
     * Hashing only productId still gives equal lines equal hashes.
     */
    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
