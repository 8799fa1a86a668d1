/*
 * Keeps the dialpad's selected country in AppPreferences, pushes it and the country list to a
 * DialpadView, and stores a call-history entry for each recorded call. selectCountry and
 * loadCountries both write the same saved country that prefixCode and isLocalCall read on each
 * access. Country loading and call inserts run on background schedulers, and their results arrive
 * on the main thread.
 */
package com.valmebex.mobile.activity.dialpad

import com.valmebex.mobile.bitmap.DateFormatter
import com.valmebex.mobile.database.callhistory.CallHistoryDao
import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.model.Country
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.profile.CountryRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.PhoneUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class DialpadPresenter(private val preferencesUtil: AppPreferences,
                       private val dataProvider: CountryRepository,
                       private val callHistoryDao: CallHistoryDao): BasePresenter<DialpadView>() {

    /**
     * Uses the saved country's prefix after PhoneUtils.stripNonDigits, or an empty string when no
     * country is saved.
     */
    val prefixCode: String
        get() = preferencesUtil.selectedCountry?.let { PhoneUtils.stripNonDigits(it.prefix) } ?: ""

    /**
     * Is false when no country is saved.
     */
    val isLocalCall: Boolean
        get() = preferencesUtil.selectedCountry?.isLocal ?: false

    fun selectCountry(country: Country) {
        preferencesUtil.saveSelectedCountry(country)
        view?.showSelectedCountry(country)
        view?.showCountryDetail(country)
    }

    fun loadCountries() {
        // Loads off the calling thread and delivers on the main thread; on error the list is empty
        // and no default can be found.
        dataProvider.getCountries().onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countries ->
                val country = preferencesUtil.selectedCountry ?: countries.find { it.isDialpadDefault ?: false }.also {
                    // Runs only when no country was saved. It stores the first country flagged
                    // isDialpadDefault, which is null when none is flagged or when the load failed
                    // and the list is empty.
                    preferencesUtil.saveSelectedCountry(it)
                }

                view?.showSelectedCountry(country)
                view?.showCountryDetail(country)
                view?.showCountries(countries)
            }
    }

    /**
     * Builds the entry with a null id, a code of either "Local" or the fixed code string, and the
     * current time formatted with seconds.
     */
    fun recordCall(phone: String, isLocal: Boolean) {
        val callHistoryItem = CallHistoryItem(
            id = null,
            code = if (isLocal) "Local" else "08411",
            phone = phone,
            date = DateFormatter.formatDateTimeWithSeconds(Date()),
            isLocal = isLocal
        )
        // Wrapping the insert in Observable.create runs the DAO call on the computation scheduler
        // instead of the caller's thread; both the success and the error results are ignored.
        Observable.create<CallHistoryItem> {
            callHistoryDao.insert(callHistoryItem)
            it.onNext(callHistoryItem)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

        }, {

        })
    }
}
