/*
 * Shows payment history as two tabs, withdrawals then deposits, each a TransactionHistoryFragment
 * created with its type string. The screen has no logic of its own, so it uses a plain
 * BasePresenter. setupPager runs in onCreate and again after a login success. Each run installs a
 * new pager adapter holding new fragments and reattaches the tabs.
 */
package com.valmebex.mobile.activity.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.ActivityPaymentHistoryBinding
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.product.adapter.FragmentListPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PaymentHistoryActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {

    private lateinit var binding: ActivityPaymentHistoryBinding

    override fun createPresenter(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    override fun createView(): MvpView {
        return this
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectPaymentHistoryActivity(this)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        setupPager()
    }

    override fun onCreate(b_4: Bundle?) {
        super.onCreate(b_4)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        showBackButton()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.payment_history)
        setupPager()
        requireLogin()
    }

    private fun setupPager() {
        // List order sets the tab positions. configureTab maps position 0 to withdraw and every
        // other position to deposit, so the two must change together.
        val fragments = listOf<Fragment>(
            TransactionHistoryFragment.newInstance("WITHDRAW"),
            TransactionHistoryFragment.newInstance("DEPOSIT")
        )
        binding.pager.adapter = FragmentListPagerAdapter(this, fragments)

        // attach links the tab bar to the pager and calls configureTab for each page.
        TabLayoutMediator(binding.tabBar, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val title = when (position) {
            0 -> getString(R.string.withdraw)
            else -> getString(R.string.deposit)
        }
        tab.text = title
    }

}
