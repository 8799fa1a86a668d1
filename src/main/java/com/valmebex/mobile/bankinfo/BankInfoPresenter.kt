/*
 * Reads bank and balance data from AppPreferences and tells the BankInfoView what to show; each
 * view call is skipped when no view is attached.
 */
package com.valmebex.mobile.bankinfo

import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import java.util.IllegalFormatException

class BankInfoPresenter(private val preferencesUtil: AppPreferences) :
    BasePresenter<BankInfoView>() {
    private fun isBankSetup(): Boolean {
        val bankCode = preferencesUtil.bankCode
        // A blank code and the code "000" both count as no bank set up.
        return !bankCode.isBlank() && bankCode != "000"
    }

    /**
     * Splits the number into groups of 4, 4, 4 and the rest: "1234567890123456" becomes
     * "1234-5678-9012-3456", while a number shorter than 12 characters throws on substring and is
     * returned unchanged.
     */
    fun maskAccountNumber(accountNo: String?): String? {
        return try {
            String.format(
                "%s-%s-%s-%s",
                accountNo?.substring(0, 4),
                accountNo?.substring(4, 8),
                accountNo?.substring(8, 12),
                accountNo?.substring(12)
            )
        } catch (e: IllegalFormatException) {
            accountNo
        } catch (e: NullPointerException) {
            accountNo
        } catch (e: StringIndexOutOfBoundsException) {
            accountNo
        }
    }

    fun onCloseRequested() {
        if (isBankSetup()) {
            view?.close()
        }
    }

    fun showRequiredAmount(requiredAmount: Int) {
        if (requiredAmount > 0) {
            view?.hideNotes()
            view?.showBankInfoContent()
            val balance = preferencesUtil.balance
            // At least 1000 is charged
            val feeAmount = maxOf(requiredAmount - balance, 1000)
            view?.setFeeAmount(feeAmount)
            view?.setAmountText(balance)
        } else {
            view?.hideBankInfoContent()
        }
    }

    fun loadBankInfo() {
        if (isBankSetup()) {
            view?.showBankAccount(preferencesUtil.bankName, preferencesUtil.bankCode, preferencesUtil.accountNo)
        } else {
            view?.showBankSetupPrompt()
        }
    }
}
