/*
 * Supported interface languages keyed by lowercase code, with English as the fallback.
 */
package com.valmebex.mobile.market.model

import java.util.Locale

enum class UiLocale {
    EN,BN, ID, KO, NE, RU, UR, UZ, VI;

    /**
     * Locale.ENGLISH keeps ID as "id" even on a Turkish-locale device.
     */
    fun stringValue() = name.lowercase(Locale.ENGLISH)
    companion object {
        fun fromString(value: String?): UiLocale {
            // Matching is case-sensitive: "ru" gives RU, but "RU" or null gives EN.
            return values().firstOrNull { it.stringValue() == value } ?: EN
        }
    }
}
