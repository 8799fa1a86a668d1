/*
 * Holds a question and answer, plus a mutable expanded flag.
 */
package com.valmebex.mobile.model

data class FaqItem(
    val question: String?,
    val answer: String?,
    var isExpanded: Boolean = false
)
