/*
 * Result of an order request as read by Gson, with nullable status, product, shipping and bonus
 * fields.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys address and addressSnapshot fill shippingAddress and shippingAddressImageUrl, so
 * renaming a property must keep its annotation.
 */
data class OrderDetails(
    @SerializedName("status")
    val status : String?,
    @SerializedName("message")
    val message : String?,
    @SerializedName("transactionId")
    val transactionId : Long?,
    @SerializedName("orderStatus")
    val orderStatus : String?,
    @SerializedName("address")
    val shippingAddress : String?,
    @SerializedName("addressSnapshot")
    val shippingAddressImageUrl : String?,
    @SerializedName("products")
    val products : List<Product>?,
    @SerializedName("sellerShippingFee")
    val sellerShippingFee : Int?,
    @SerializedName("shouldUseBonus")
    val shouldUseBonus : Boolean?,
)
