/*
 * Maps a JSON status field and tests it for success.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

class Status(@SerializedName("status") val status: String?) {
    /**
     * Case-insensitive match; a null status gives false.
     */
    val isSuccess: Boolean
        get() = "SUCCESS".equals(status, ignoreCase = true)
}
