/*
 * Carries a profile edit as a Gson request body; only fullName is non-null, every other field may
 * be null.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

/**
 * bankId alone defaults to null, so callers may omit it; the other fields must be passed.
 */
data class ProfileUpdateBody(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("defaultAddressId") val defaultAddressId: Long?,
    @SerializedName("email") val email: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("encodedAvatar") val encodedAvatar: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("bankId") val bankId: String? = null,
)
