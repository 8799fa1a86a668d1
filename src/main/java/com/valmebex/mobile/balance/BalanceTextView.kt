/*
 * Adapts one or two TextViews into a BalanceView: construction injects a BalancePresenter,
 * attaches it and loads balances, and each integer amount is formatted through BigDecimal with
 * formatDecimal.
 */
package com.valmebex.mobile.balance

import android.widget.TextView

import com.valmebex.mobile.util.formatDecimal

import com.valmebex.mobile.di.ActivityComponent

import java.math.BigDecimal

class BalanceTextView(private val balanceView: TextView?, private val pendingView: TextView?, presenterComponent: ActivityComponent) : BalanceView
{
    lateinit var balancePresenter: BalancePresenter

    init
    {
        // Injection must come first, because balancePresenter is lateinit and reading it before
        // injection throws.
        presenterComponent.injectContactsRepository(this)

        balancePresenter.attachView(this)
        balancePresenter.loadBalances()
    }

    override fun setAvailableBalance(value: Int)
    {
        // A null TextView is skipped, so either field may be left out.
        balanceView?.let {
            it.text = BigDecimal.valueOf(value.toLong()).formatDecimal(0, "")
        }
    }

    override fun setPendingBalance(value: Int)
    {
        pendingView?.let {
            it.text = BigDecimal.valueOf(value.toLong()).formatDecimal(0, "")
        }
    }

    fun onDestroy()
    {
        balancePresenter.onDestroy()
    }
}
