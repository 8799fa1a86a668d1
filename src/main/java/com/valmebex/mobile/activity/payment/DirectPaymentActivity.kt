/*
 * Shows a card payment form in a screen whose window is marked secure, and hands the card fragment
 * the incoming "payment_form" extra together with a fixed direct-payment type. The presenter and
 * view are empty placeholders, so all payment logic lives in CardPaymentFragment.
 */
package com.valmebex.mobile.activity.payment

import android.os.Bundle
import android.view.WindowManager
import com.valmebex.mobile.R
import com.valmebex.mobile.binding.DirectPaymentBinding
import com.valmebex.mobile.cardpayment.CardPaymentFragment
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView

class DirectPaymentActivity :
    BaseMarketActivity<MvpView, BasePresenter<MvpView>>() {

    lateinit var binding: DirectPaymentBinding

    override fun initView() {
    }


    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = object : MvpView {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and blanks it in
        // the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = DirectPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must be the support action bar before showBackButton runs.
        setSupportActionBar(binding.toolbar.toolbar)
        showBackButton()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, CardPaymentFragment().apply {
                arguments = Bundle().apply {
                    // If the intent has no "payment_form" extra, a null string is passed on.
                    putString("payment_form", intent.getStringExtra("payment_form"))
                    putString("type", "type_direct_payment")
                }

            })
            .commit()
    }
}
