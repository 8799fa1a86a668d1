/*
 * Models one transaction record, with the JSON key pubDate mapped onto the date property and
 * BigDecimal keeping the amount exact.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * The amount and serviceType defaults apply when the constructor is called from Kotlin; type is a
 * var, so it can be assigned after construction.
 */
data class Transaction(
    @SerializedName("id") val id: Long,
    @SerializedName("pubDate") val date: Date?,
    @SerializedName("amount") val amount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("status") val status: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("serviceType") val serviceType: String? = "",
    @SerializedName("orderId") val orderId: Long?,
    @SerializedName("hasReceipt") val hasReceipt: Boolean?,
    @SerializedName("isRepeatable") val isRepeatable: Boolean?,
    var type: String?
)
