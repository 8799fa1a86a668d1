/*
 * Describes app configuration read from JSON: an Android version code and several bonus amounts
 * tied to sign-up, bank registration, transfers and a virtual bank.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * All bonus amounts are nullable; bankBonus alone has no default, so Kotlin code that builds a
 * Config must pass it.
 */
data class Config(
    @SerializedName("android_version_code")
    val versionCode: Int = 0,

    @SerializedName("hanpass_sign_up_bonus")
    val hanpassSignUpBonus: BigDecimal? = BigDecimal.ZERO,

    @SerializedName("hanpass_bank_registration_bonus")
    val hanpassBankRegistrationBonus: BigDecimal? = BigDecimal.ZERO,

    @SerializedName("hanpass_transfer_bonus")
    val hanpassTransferBonus: BigDecimal? = BigDecimal.ZERO,

    @SerializedName("virtual_bank_bonus")
    val bankBonus: BigDecimal?
)
