/*
 * Holds a user's profile as exchanged in JSON, with each property bound by Gson to its
 * SerializedName key. Every property has a default, so a profile can be built empty and then
 * filled in field by field through its var properties.
 */
package com.valmebex.mobile.model

import com.valmebex.mobile.market.model.Address
import com.google.gson.annotations.SerializedName

/**
 * Balance and bonus are whole Ints that default to 0, and isPhoneVerified is the only property
 * that is read-only and nullable.
 */
data class Profile(
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null,
    @SerializedName("nationality")
    var nationality: String? = null,
    @SerializedName("defaultAddress")
    var defaultAddress: Address? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null,
    @SerializedName("balance")
    var balance: Int = 0,
    @SerializedName("bonus")
    var bonus: Int = 0,
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
    @SerializedName("isPhoneVerified")
    val isPhoneVerified: Boolean? = false,
    @SerializedName("bankName")
    var bankName: String? = null,
    @SerializedName("bankCode")
    var bankCode: String? = null,
)
