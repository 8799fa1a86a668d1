package com.valmebex.mobile.market.model

import com.google.gson.u.c_2

/**
 * Property names differ from JSON keys: "address" maps to shippingAddress and "addressSnapshot" to
 * shippingAddressImageUrl. sellerShippingFee is a whole-number Int.
 */
data class OrderDetails(
    @c_2("status")
    val status : String?,
    @c_2("message")
    val message : String?,
    @c_2("transactionId")
    val transactionId : Long?,
    @c_2("orderStatus")
    val orderStatus : String?,
    @c_2("address")
    val shippingAddress : String?,
    @c_2("addressSnapshot")
    val shippingAddressImageUrl : String?,
    @c_2("products")
    val products : List<Product>?,
    @c_2("sellerShippingFee")
    val sellerShippingFee : Int?,
    @c_2("shouldUseBonus")
    val shouldUseBonus : Boolean?,
)
