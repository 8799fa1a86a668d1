/*
 * A history entry with code, phone and date; id starts null and isLocal starts false.
 */
package com.valmebex.mobile.model

data class CallHistoryItem(
    var id: Long? = null,
    var code: String?,
    var phone: String?,
    var date: String?,
    var isLocal: Boolean = false
)
