/*
 * Pairs an image URL with a second URL, both read from JSON.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class BannerImage(
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?
)
