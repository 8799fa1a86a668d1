package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the nationality list asset; code is what the profile stores.
 */
data class Nationality(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)
