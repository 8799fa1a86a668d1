/*
 * Stateless helpers for phone input: stripping and formatting numbers, checking codes and numbers
 * against fixed patterns, and formatting countdown time for display.
 */
package com.valmebex.mobile.util

import android.annotation.SuppressLint
import android.telephony.PhoneNumberUtils

object PhoneUtils {
    fun buildPhoneCode(phone: String, langChecked: String = "08411", appCode: Boolean = false): String {
        return when {
            // When phone equals the fixed number it is returned unchanged; otherwise phone follows
            // that number after a comma and gets a trailing #.
            appCode -> if (phone == "0801234567") phone else "0801234567,${phone}#"
            else -> langChecked + stripNonDigits(phone)
        }
    }

    fun isValidCode(code: String): Boolean = code.matches(Regex("\\d{4,}"))

    /**
     * Needs the 010 prefix and a space or hyphen between groups, so "010-1234-5678" passes and
     * "01012345678" fails.
     */
    fun isValidPhone(phone: String): Boolean = phone.matches(Regex("010[\\s-]\\d{4}[\\s-]\\d{4}"))
    fun formatDuration(millisUntilFinished: Long): String {
        // E.g. 125000 ms gives 125 s, which splits into 2 minutes and 5 seconds and is shown as
        // "02:05".
        var seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        seconds %= 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun stripNonDigits(phone: String?): String {
        return phone?.replace(Regex("[\\D]"), "") ?: ""
    }

    @SuppressLint("ObsoleteSdkInt")
    fun formatPhone(phone: String?, countryCode: String): String? {
        val phoneNo = phone ?: ""
        // Blank input returns the original argument, which can be null.
        if (phoneNo.isBlank() || countryCode.isBlank()) return phone
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return PhoneNumberUtils.formatNumber(phoneNo, countryCode)
        } else if ("KR" == countryCode) {
            val p = stripNonDigits(phoneNo)
            // Below API 21 only KR numbers of at least 11 digits get hyphens, e.g. "01012345678"
            // becomes "010-1234-5678"; other numbers come back unchanged.
            if (p.length >= 11) {
                return String.format("%s-%s-%s", p.substring(0, 3), p.substring(3, 7), p.substring(7))
            }
        }
        return phoneNo
    }
}
