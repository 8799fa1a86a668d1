/*
 * Holds one payment provider service as Gson reads it from JSON: its id, name, type and form
 * fields, the charge and withdraw amounts with their min, max and labels, a rate, bonus settings
 * and currency options. The val properties come from the payload, while the var properties can be
 * reassigned after parsing, such as the selection, entered amounts, bonus use, chosen currency and
 * amount validity.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.BigInteger

data class PaymentProviderService(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("fields")
        val fields: List<FormField?>,
        @SerializedName("isSelected")
        var isSelected: Boolean?,
        @SerializedName("amountCharge")
        var amountCharge: BigDecimal?,
        @SerializedName("amountChargeInput")
        var amountChargeInput: BigDecimal?,
        @SerializedName("amountChargeMin")
        val amountChargeMin: BigDecimal?,
        @SerializedName("amountChargeMax")
        val amountChargeMax: BigDecimal?,
        @SerializedName("amountChargeLabel")
        val amountChargeLabel: String?,
        @SerializedName("amountWithdraw")
        var amountWithdraw: BigDecimal?,
        @SerializedName("amountWithdrawInput")
        var amountWithdrawInput: BigDecimal?,
        @SerializedName("amountWithdrawMin")
        val amountWithdrawMin: BigDecimal?,
        @SerializedName("amountWithdrawMax")
        val amountWithdrawMax: BigDecimal?,
        @SerializedName("amountWithdrawLabel")
        val amountWithdrawLabel: String?,
        @SerializedName("rate")
        val rate: BigDecimal?,
        @SerializedName("percentBonus")
        val percentBonus: BigDecimal?,
        @SerializedName("useBonus")
        var useBonus: Boolean?,
        @SerializedName("useBonusAmount")
        var useBonusAmount: BigInteger?,
        @SerializedName("givenBonus")
        var givenBonus: BigDecimal?,
        @SerializedName("selectedCurrency")
        var selectedCurrency: String?,
        @SerializedName("isAmountValid")
        var isAmountValid: Boolean?,
        @SerializedName("amountDisplayRounding")
        val amountChargeRounding: BigDecimal?,
        @SerializedName("displayCurrency")
        val serviceCurrency: String?,
        @SerializedName("serviceCurrencyEnabled")
        val serviceCurrencyEnabled: Boolean?
)
