/*
 * Builds the bank list from a string array resource and marks each entry with the availability the
 * server reports, zipping the local list with the API result.
 */
package com.valmebex.mobile.profile

import android.content.Context
import com.valmebex.mobile.R
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.Bank
import app.types.isTrue
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class BankRepository(private val context: Context, private val api: ApiService) {

    /**
     * zipWith emits only when both sides succeed, so an API error fails the whole Single and no
     * local list is returned.
     */
    fun getBanks(): Single<List<Bank>> {
        return Single.just(context)
            .map { loadBankNames(it) }
            .zipWith(api
                .getBanksAvailability()
                .map {
                    it.result
                },
                BiFunction<List<Bank>, List<Bank>, List<Bank>> { s1, s2 ->
                    s1.forEach {b ->
                        b.isAvailable = s2.any { it.bankId == b.bankId && it.isAvailable.isTrue() }
                    }
                    s1
                }
            )
    }

    private fun loadBankNames(context: Context): List<Bank> {
        val bankResults: MutableList<Bank> = mutableListOf()

        val bankNamesArray = context.resources.getStringArray(R.array.bank_names)

        // Ids are array positions, so the first name gets 0. Reordering the resource changes which
        // server entry each bank matches.
        var bankId = 0
        for (bankName in bankNamesArray) {
            // The code is taken from the last bracket pair, so "Sample Bank [SB01]" gives "SB01".
            // A name without both brackets, or with "]" before "[", gets null.
            val left = bankName.lastIndexOf("[")
            val right = bankName.lastIndexOf("]")
            val bankCode = if (left != -1 && right != -1 && left < right)
                bankName.substring(left + 1, right)
            else
                null

            val b = Bank(
                bankId = bankId.toLong(),
                bankName = bankName,
                bankCode = bankCode,
                isAvailable = false
            )
            bankResults.add(b)
            bankId++
        }

        return bankResults
    }
}
