package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * One page of news; totalPages tells the list when to stop loading more.
 */
data class NewsList(
    @SerializedName("totalPages") val totalPages: Int?,
    @SerializedName("news") val news: List<News>?
)
