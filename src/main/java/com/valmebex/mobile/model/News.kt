package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A news article; description is the HTML body shown on the details page.
 */
data class News(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("pubDate") val pubDate: Date? = null,
    @SerializedName("viewsCount") val viewsCount: Long = 0
)
