/*
 * Shows the payment countries as a two-column grid with a balance header and a continue button,
 * and passes user actions to CountriesPresenter. The activity is also the CountriesView that the
 * presenter calls back. onCreate sets up the views and then asks the presenter to load; the
 * presenter then drives the progress bar, the refresh button and the list through the view methods
 * below. Tapping a country opens PaymentCategoriesActivity with that country's id and name. The
 * continue button either opens OrderPaymentActivity directly or first shows the bank bonus dialog,
 * as the presenter decides.
 */
package com.valmebex.mobile.activity.payment.country

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.image.loadImage
import app.intent.startActivity
import app.view.gone
import app.view.setHtmlText
import app.view.visible
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.balance.BalanceTextView
import com.valmebex.mobile.base.GenericListAdapter
import com.valmebex.mobile.binding.CountriesBinding
import com.valmebex.mobile.binding.LogoCardBinding
import com.valmebex.mobile.model.PaymentCountry
import com.valmebex.mobile.ui.binding.CheckableItemBinding
import com.valmebex.mobile.ui.paging.ActionDialogFragment
import dagger.Lazy
import java.math.BigDecimal
import javax.inject.Inject

class CountriesActivity : BaseActivity<CountriesView, CountriesPresenter>(), CountriesView {
    private lateinit var binding: CountriesBinding
    private lateinit var balanceBonusDelegate: BalanceTextView

    @Inject
    lateinit var presenterProvider: Lazy<CountriesPresenter>

    /**
     * Each cell shows the country's flag and name. A tap starts PaymentCategoriesActivity with the
     * extras "id" and "title", and a null id is sent as 0L.
     */
    private val countryAdapter =
        GenericListAdapter<PaymentCountry>(R.layout.item_payment_country).apply {
            setItemBinder { country, itemView ->
                val itemBinder = LogoCardBinding.bind(itemView)
                itemBinder.logoView.loadImage(country.flagImage)
                itemBinder.titleView.text = country.name

                itemBinder.root.setOnClickListener {
                    startActivity<PaymentCategoriesActivity> {
                        putExtra("id", country.id ?: 0L)
                        putExtra("title", country.name)
                    }
                }
            }
        }

    override fun createView(): CountriesView {
        return this
    }

    override fun createPresenter(): CountriesPresenter {
        // The presenter comes from the injected Lazy, so injectDependencies must have filled
        // presenterProvider before this runs; otherwise the lateinit access throws.
        return presenterProvider.get()
    }

    override fun injectDependencies() {
        appInstance.presenterComponent.injectCountriesActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountriesBinding.inflate(layoutInflater).also { setContentView(it.root) }

        showBackButton()
        setTitle(R.string.select_country)

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = countryAdapter
        binding.refreshButton.setOnClickListener(::onRefreshClicked)

        // The delegate fills the balance and bonus views in the header from its own presenter.
        // refreshProfile starts that load straight away.
        balanceBonusDelegate =
            BalanceTextView(
                balanceView = binding.balanceContainer.balance,
                pendingView = binding.balanceContainer.bonus,
                presenterComponent = appInstance.presenterComponent
            )
        balanceBonusDelegate.balancePresenter.refreshProfile()

        binding.balanceContainer.buttonAddMore.setOnClickListener(::onContinueClicked)

        // binding must be set before this call. doOnSubscribe in loadCountries runs on the calling
        // thread during subscribe, so onRetry and showLoading reach binding at once.
        presenter.refresh()
        requireLogin()
    }

    override fun onDestroy() {
        // The balance delegate's teardown runs before super.onDestroy, while the activity is still
        // alive.
        balanceBonusDelegate.onDestroy()
        super.onDestroy()
    }

    /**
     * The refresh button is hidden while a load runs and is shown again only after a failure.
     * Tapping it reloads through onRefreshClicked.
     */
    override fun onRetry() = binding.refreshButton.gone()
    override fun onRetryFailed() = binding.refreshButton.visible()

    override fun showLoading() = binding.progressBar.visible()
    override fun hideLoading() = binding.progressBar.gone()

    override fun showCountries(data: List<PaymentCountry>) {
        countryAdapter.setItems(data)
    }

    override fun openOrderPayment() {
        startActivity<OrderPaymentActivity>()
    }

    override fun showBankBonus(bonusPercent: BigDecimal) {
        // Inside the listener, binding is the dialog's CheckableItemBinding, which shadows the
        // activity's field. The {{bonus_rate}} placeholder gets BigDecimal.toString, so a value of
        // 7.50 appears as "7.50" with its scale kept.
        val dialog = ActionDialogFragment(layoutRes = R.layout.dialog_bank_bonus)
        dialog.setOnViewCreatedListener { view ->
            val binding = CheckableItemBinding.bind(view)

            binding.labelText.setHtmlText(
                getString(R.string.bank_bonus).replace("{{bonus_rate}}", bonusPercent.toString())
            )

            // Each change of the checkbox goes to the presenter immediately; it does not wait for
            // the action button.
            binding.checkBox.setOnCheckedChangeListener { compoundButton, b ->
                presenter.setBankBonusEnabled(b)
            }

            // The action button continues to order payment whatever state the checkbox is in.
            binding.actionButton.setOnClickListener {
                dialog.dismiss()
                openOrderPayment()
            }
        }

        dialog.show(supportFragmentManager, "bankBonusDialog")
    }

    private fun onRefreshClicked(view: View) {
        presenter.loadCountries()
    }

    private fun onContinueClicked(view: View) {
        presenter.onContinueClicked()
    }
}
