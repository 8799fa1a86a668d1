/*
 * Helpers for stripping non-digits, converting dp to pixels, reading error messages from failed
 * HTTP calls, and formatting numbers and fallback text.
 */
package com.valmebex.mobile.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.types.toIntOrZero
import com.valmebex.mobile.model.BaseResult
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Removes every non-digit character, so "+1 (23) 4" becomes "1234", and null gives an empty
 * string.
 */
fun stripNonDigits(s: String?): String = (s ?: "").replace("[\\D]".toRegex(), "")

@JvmName("stripNonDigitsOf") fun String?.stripNonDigits() = stripNonDigits(this)

fun Context.dpToPx(dp: Int): Float = resources.resourcesDpToPx(dp)

/**
 * Scales dp by the display's density, so 8 dp at a density of 2 gives 16 px.
 */
fun Resources.resourcesDpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(), displayMetrics)

/**
 * Parses the error body as [BaseResult] and returns its error message, or null when it is missing or blank.
 */
fun HttpException.extractErrorMessage(gson: Gson): String? {
    var response: BaseResult? = null
    // Parse failures are swallowed, so the caller gets null instead of an exception.
    try {
        response = gson.fromJson(this.response()?.errorBody()?.string(), BaseResult::class.java)
    } catch (ignored: IllegalStateException) { /* NO-OP */
    } catch (ignored: JsonParseException) { /* NO-OP */
    }

    return response?.errorMessage?.ifBlank { null }
}

fun Int?.formatInteger(): String {
    // Groups thousands with a non-breaking space, so 1234567 prints as 1, 234 and 567 joined by
    // that space.
    val formatter = DecimalFormat("###,###.########").apply {
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            groupingSeparator = '\u00a0'
            decimalSeparator = '.'
        }
        groupingSize = 3
    }
    return formatter.format(toIntOrZero())
}

@JvmName("formatIntegerOf") fun formatInteger(value: Int?) = value.formatInteger()

fun BigDecimal?.formatDecimal(precision: Int = 2, suffix: String = "\u20a9"): String =
    app.format.formatDecimal(this, precision, suffix)

/**
 * Null, empty or whitespace-only input yields the fallback.
 */
fun String?.orFallback(fallback: String): String = if (isNullOrBlank()) fallback else this
