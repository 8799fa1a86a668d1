/*
 * Holds one payment form as a Gson-mapped data class: service identity, a list of form fields,
 * charge and withdraw amounts with their labels, two currencies, and the bonus and withdraw
 * breakdown values, each tied to a JSON key by its annotation.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Several Kotlin names differ from their JSON keys, such as balanceWithdrawAmount under
 * "balanceWithdraw", so renaming a property keeps the wire format but editing an annotation
 * changes it. Only properties declared var can change after construction, and fields,
 * chargeCurrency and selectedCurrency have no default, so every constructor call must pass them.
 */
data class PaymentForm(
    @SerializedName("serviceId") val serviceId: Long?,
    @SerializedName("providerLogo") var providerLogo: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("serviceName") val serviceName: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("fields") var fields: List<FormField>,
    @SerializedName("amountChargeInput") var amountChargeInput: BigDecimal?,
    @SerializedName("amountChargeLabel") val amountChargeLabel: String?,
    @SerializedName("amountWithdrawInput") var amountWithdrawInput: BigDecimal?,
    @SerializedName("amountWithdrawLabel") val amountWithdrawLabel: String?,
    @SerializedName("chargeCurrency") var chargeCurrency: String,
    @SerializedName("selectedCurrency") var selectedCurrency: String,
    @SerializedName("bonusPercent") var bonusPercent: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("balanceWithdraw") var balanceWithdrawAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("bonusWithdraw") var bonusWithdrawAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("usedBonus") var usedBonus: BigDecimal = BigDecimal.ZERO,
    @SerializedName("bankWithdraw") var bankWithdrawAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("shouldUseBonus") var shouldUseBonus: Boolean = false,

    @SerializedName("email") var email: String? =  null,
    @SerializedName("client") val client: String = "A8.5.0"
)
