package com.valmebex.mobile.activity.payment.country

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.PaymentCountry
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import e.a.y.b_2
import e.a.y.c_2
import java.math.BigDecimal

class CountriesPresenter(
    private val api: ApiService,
    private val preferencesUtil: AppPreferences
) : BasePresenter<CountriesView>() {
    /**
     * Holds every load subscription, so that all of them are disposed together when the presenter
     * is destroyed.
     */
    private val disposables = b_2()

    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
    }

    fun loadCountries() {
        api.getProviderCountries()
            .v(e.a.d0.a_2.c())
            .p(e.a.x.b.a_2.a())
            .h(this::onSubscribe)
            .f(this::onTerminate)
            .t(this::onCountriesLoaded, this::onLoadError)
            .let(disposables::c)
    }

    fun onContinueClicked() {
        // The prompt appears only for a positive percent that has not been marked as shown; a zero
        // percent goes straight to payment.
        if (preferencesUtil.bankBonusPercent > BigDecimal.ZERO && !preferencesUtil.isBankBonusDialogShown()) {
            view?.showBankBonus(preferencesUtil.bankBonusPercent)
        } else {
            view?.openOrderPayment()
        }
    }

    fun setBankBonusEnabled(enabled: Boolean) {
        preferencesUtil.setBankBonusDialogShown(enabled)
    }

    fun refresh() {
        loadCountries()
    }

    /**
     * Runs on subscribe: the retry button is hidden and the spinner shown; termination hides the
     * spinner for both success and error.
     */
    private fun onSubscribe(disposable: c_2) {
        view?.onRetry()
        view?.showLoading()
    }

    private fun onTerminate() {
        view?.hideLoading()
    }

    private fun onCountriesLoaded(countries: List<PaymentCountry>) {
        view?.showCountries(countries)
    }

    /**
     * A failed load only brings back the retry button; the error itself is not shown.
     */
    private fun onLoadError(t: Throwable) {
        view?.onRetryFailed()
    }

}
