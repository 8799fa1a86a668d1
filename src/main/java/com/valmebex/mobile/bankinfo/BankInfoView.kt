/*
 * Callbacks BankInfoPresenter uses to drive the bank info screen: account or setup prompt, amount
 * section, notes and closing.
 */
package com.valmebex.mobile.bankinfo

import com.valmebex.mobile.mvp.MvpView

interface BankInfoView : MvpView {
    fun showBankAccount(bankName: String, bankCode: String, accountNumber: String)

    fun showBankSetupPrompt()

    fun hideNotes()

    fun close()

    fun showBankInfoContent()

    fun hideBankInfoContent()

    fun setAmountText(amount: Int)

    fun setFeeAmount(fee: Int)
}
