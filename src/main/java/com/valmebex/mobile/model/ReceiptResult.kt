/*
 * Holds a receipt as an HTML string that may be null.
 */
package com.valmebex.mobile.model

import com.google.gson.annotations.SerializedName

data class ReceiptResult(@SerializedName("receiptHtml") val receiptHtml: String?)
