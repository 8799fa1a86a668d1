/*
 * Shows the payment-success screen, whose single button opens payment history. The screen uses the
 * generic BasePresenter and an empty MvpView object and calls nothing on either, and
 * injectDependencies is left empty.
 */
package com.valmebex.mobile.activity.payment

import android.os.Bundle
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.binding.PaymentSuccessBinding
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import app.intent.startActivity

class PaymentSuccessActivity : BaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun createPresenter() = BasePresenter<MvpView>()

    override fun createView(): MvpView = object : MvpView {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonPaymentHistory.setOnClickListener {
            startActivity<PaymentHistoryActivity>()
            // Finishing here removes the success screen, so going back from history does not
            // return to it.
            finish()
        }
    }

    override fun injectDependencies() {
    }

}
