/*
 * Gson-mapped status reply; errorMessage has a private setter, so Kotlin callers can only read it.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

class BaseResult {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("errorMessage")
    var errorMessage: String? = null
        private set

    /**
     * A null status gives false, and the match ignores case.
     */
    fun isSuccess(): Boolean {
        return "SUCCESS".equals(status, ignoreCase = true)
    }
}
