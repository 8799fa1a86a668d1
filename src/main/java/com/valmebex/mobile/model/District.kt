/*
 * Describes a delivery district with an optional name, shipping fee and status, mapped from JSON.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so a district can be put into a Bundle or Intent extra; every field
 * except id may be null.
 */
data class District(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("shippingFee")
    val shippingFee: Int?,
    @SerializedName("status")
    val status: String?
) : Serializable
