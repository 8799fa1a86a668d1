/*
 * Loads the payment countries from ApiService on an IO thread and delivers them, the loading state
 * and any failure to the attached CountriesView on the main thread. It also uses AppPreferences to
 * decide whether continuing shows the bank bonus dialog first. Every subscription is collected in
 * one CompositeDisposable, which onDestroy disposes.
 */
package com.valmebex.mobile.activity.payment.country

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.PaymentCountry
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class CountriesPresenter(
    private val api: ApiService,
    private val preferencesUtil: AppPreferences
) : BasePresenter<CountriesView>() {
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Each call starts a new request without cancelling an earlier one. doFinally hides the
     * progress bar after success, error or disposal.
     */
    fun loadCountries() {
        api.getProviderCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::onSubscribe)
            .doFinally(this::onTerminate)
            .subscribe(this::onCountriesLoaded, this::onLoadError)
            .let(disposables::add)
    }

    fun onContinueClicked() {
        // The dialog appears only when the percent is positive and the shown flag is unset. For
        // example, a percent of 0 or a set flag goes straight to order payment.
        if (preferencesUtil.bankBonusPercent > BigDecimal.ZERO && !preferencesUtil.isBankBonusDialogShown) {
            view?.showBankBonus(preferencesUtil.bankBonusPercent)
        } else {
            view?.openOrderPayment()
        }
    }

    fun setBankBonusEnabled(enabled: Boolean) {
        // The checkbox state is stored through the same preference whose getter onContinueClicked
        // checks.
        preferencesUtil.setBankBonusDialogShown(enabled)
    }

    fun refresh() {
        loadCountries()
    }

    private fun onSubscribe(disposable: Disposable) {
        view?.onRetry()
        view?.showLoading()
    }

    private fun onTerminate() {
        view?.hideLoading()
    }

    private fun onCountriesLoaded(countries: List<PaymentCountry>) {
        view?.showCountries(countries)
    }

    private fun onLoadError(t: Throwable) {
        view?.onRetryFailed()
    }

}
