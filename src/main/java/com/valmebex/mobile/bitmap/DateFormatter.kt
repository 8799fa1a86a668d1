/*
 * Formats and parses dates with fixed patterns in Locale.US, creating a new SimpleDateFormat on
 * every call, and returns null for null input.
 */
package com.valmebex.mobile.bitmap

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    private fun formatDate(date: Date?, pattern: String): String? =
        try {
            date?.let { SimpleDateFormat(pattern, Locale.US).format(it) }
        } catch (ex: ParseException) {
            null
        }

    /**
     * A null pattern falls back to yyyy.MM.dd.
     */
    fun formatDateOrDefault(date: Date?, pattern: String? = null): String? =
        if (pattern != null) formatDate(date, pattern) else formatDate(date, "yyyy.MM.dd")

    fun formatDate(date: Date?): String? = formatDateOrDefault(date)

    fun formatDateTime(date: Date?): String? =
        formatDate(date, "yyyy.MM.dd HH:mm")

    fun formatDateTimeWithSeconds(date: Date?): String? =
        formatDate(date, "yyyy.MM.dd HH:mm:ss")

    fun formatTime(date: Date?): String? =
        formatDate(date, "HH:mm")

    fun parseDate(value: String?, pattern: String = "yyyy.MM.dd"): Date? =
        try {
            // Text that does not fit the pattern gives null rather than an exception.
            value?.let { SimpleDateFormat(pattern, Locale.US).parse(it) }
        } catch (ex: ParseException) {
            null
        }
}
