/*
 * Groups a profile with bank and nationality lists into one data value, with generated equality
 * and copy.
 */
package com.valmebex.mobile.activity.profile

import com.valmebex.mobile.model.Bank
import com.valmebex.mobile.model.Nationality
import com.valmebex.mobile.model.Profile

data class ZipWrapper(
    val profile: Profile,
    val banks: List<Bank>,
    val nationalities: List<Nationality>
)
