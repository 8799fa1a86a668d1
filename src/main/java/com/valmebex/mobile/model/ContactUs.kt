/*
 * Holds contact details for one language code: a title, a phone number and a list of social
 * entries, mapped from JSON.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * langCode tells apart the entries for different languages.
 */
data class ContactUs(
    @SerializedName("lang_code")
    val langCode: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("social")
    val social: List<ContactUsSocial>
)
