/*
 * View contract receiving integer available and pending balance amounts.
 */
package com.valmebex.mobile.balance

import com.valmebex.mobile.mvp.MvpView

interface BalanceView : MvpView
{
    fun setPendingBalance(value: Int)

    fun setAvailableBalance(value: Int)
}
