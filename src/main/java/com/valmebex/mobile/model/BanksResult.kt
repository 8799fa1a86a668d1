/*
 * Wraps a non-null list of Bank entries, read from the key result.
 */
package com.valmebex.mobile.model

data class BanksResult(
    val result: List<Bank>,
)
