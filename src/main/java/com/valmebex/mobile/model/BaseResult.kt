/*
 * Base reply with an error message and a status, both null until set.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

open class BaseResult {
    @SerializedName("errorMessage")
    val errorMessage: String?

    @SerializedName("status")
    var status: String?

    constructor() {
        errorMessage = null
        status = null
    }

    /**
     * The match ignores case, so "success" counts, and a null status gives false.
     */
    open val isSuccess: Boolean get() {
        return "SUCCESS".equals(status, ignoreCase = true)
    }
}
