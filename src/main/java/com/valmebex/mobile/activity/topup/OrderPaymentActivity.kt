/*
 * Hosts the payment screen as two pager tabs: a BankInfoFragment and a CardPaymentFragment, both
 * given the required amount from the launching intent. It has no presenter logic, so it hands
 * BaseActivity a plain BasePresenter and an anonymous MvpView. When the stored bank bonus percent
 * is above zero, the first tab title gets an extra suffix. In that case a bonus bottom sheet also
 * appears one second after creation. The delayed show is held in a Disposable that onDestroy
 * cancels.
 */
package com.valmebex.mobile.activity.topup

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.bankinfo.BankInfoFragment
import com.valmebex.mobile.binding.ActivityOrderPaymentBinding
import com.valmebex.mobile.binding.BankBonusDialogBinding
import com.valmebex.mobile.cardpayment.CardPaymentFragment
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView
import com.valmebex.mobile.product.adapter.FragmentListPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class OrderPaymentActivity : BaseActivity<MvpView, BasePresenter<MvpView>>() {
    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: ActivityOrderPaymentBinding
    /**
     * Null until showBonusDialog runs. It holds the pending delayed show so onDestroy can cancel
     * it.
     */
    private var bonusDialogDisposable: Disposable? = null

    override fun createPresenter(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    override fun createView(): MvpView {
        return object : MvpView {}
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectOrderPaymentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ActivityOrderPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.payment)
        showBackButton()

        // A missing extra defaults to 0, and that value is passed unchanged to both fragments.
        val requiredAmount = intent.getIntExtra("required_amount", 0)

        // Setup ViewPager
        val fragments = listOf<Fragment>(BankInfoFragment.newInstance(requiredAmount), CardPaymentFragment.newInstance(requiredAmount))

        // List order is tab order: index 0 is the bank info page and index 1 the card page. The
        // mediator below titles tabs by these indexes.
        binding.paymentTypePager.adapter = FragmentListPagerAdapter(this, fragments)
        // The > operator uses compareTo, so a stored 0.00 still counts as zero and gets the plain
        // title. The same test gates the bonus dialog below.
        val tabFirstTitle = if (preferences.bankBonusPercent > BigDecimal.ZERO) "${getString(R.string.transfer)} \uD83C\uDF81" else getString(R.string.transfer)
        // Index 0 gets the transfer title, with the suffix when a bonus applies. Every other index
        // gets the card title.
        TabLayoutMediator(binding.tabBar, binding.paymentTypePager) { view, index ->
            view.text = when (index) {
                0 -> tabFirstTitle
                else -> getString(R.string.card)
            }
        }.attach()

        requireLogin()

        if (preferences.bankBonusPercent > BigDecimal.ZERO) {
            showBonusDialog()
        }
    }

    override fun onDestroy() {
        // Disposing cancels a show that is still waiting out its one-second delay when the
        // activity is destroyed.
        bonusDialogDisposable?.dispose()
        super.onDestroy()
    }

    private fun showBonusDialog() {
        val dialog = BottomSheetDialog(this)
        val bonusDialogBinding = BankBonusDialogBinding.inflate(layoutInflater)
        // BigDecimal's toString keeps its scale. For example, 5 displays as "+5%" and 5.0 as
        // "+5.0%".
        val bonusPercent = "+${preferences.bankBonusPercent}%"
        bonusDialogBinding.bankBonusPercent.text = bonusPercent
        bonusDialogBinding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(bonusDialogBinding.root)

        // Waits one second on the io scheduler, then shows the sheet on the main thread. Errors
        // are ignored.
        bonusDialogDisposable = Observable.just(1)
            .delay(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialog.show() }, {})
    }
}
