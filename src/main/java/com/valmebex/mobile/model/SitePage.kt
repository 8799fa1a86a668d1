/*
 * Wraps a page's description text, which may be null.
 */
package com.valmebex.mobile.model

data class SitePage(
    val description: String?,
)
