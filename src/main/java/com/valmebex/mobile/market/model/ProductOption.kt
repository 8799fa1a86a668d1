/*
 * Models one selectable option whose equality and hash depend only on id. Options with the same id
 * but different names or stock flags therefore match in sets and lists, and toString gives the
 * name or an empty string.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductOption (

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("isOutOfStock")
    var isOutOfStock: Boolean? = null

) {

    override fun equals(other: Any?): Boolean {
        return other != null && other is ProductOption && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return name ?: ""
    }
}
