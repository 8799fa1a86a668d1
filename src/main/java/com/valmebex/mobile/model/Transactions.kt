/*
 * Wraps the JSON "transactions" array as a list of Transaction, empty by default.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class Transactions(
    @SerializedName("transactions") var transactions: List<Transaction> = mutableListOf()
)
