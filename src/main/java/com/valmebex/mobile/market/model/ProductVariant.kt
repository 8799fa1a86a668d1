/*
 * Holds one product variant parsed by Gson and joins its option groups into a single label.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProductVariant(
    @SerializedName("id")
    val id: Long,

    @SerializedName("amount")
    val amount: BigDecimal? = null,

    @SerializedName("options")
    val options: List<ProductOptionsGroup>? = null,
) {
    /**
     * Null options give null; an option group without a value renders as "Size: ".
     */
    val displayText: String?
        get() = options?.joinToString(", ") { "${it.name}: ${it.value?.name ?: ""}" }
}
