/*
 * Holds a named rate's price and minutes; @Transient sortOrder stays out of JSON, starting at 0.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class ThisRate(
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: Int?,
    @SerializedName("minute") val minute: Int?,
    @Transient var sortOrder: Int = 0
)
