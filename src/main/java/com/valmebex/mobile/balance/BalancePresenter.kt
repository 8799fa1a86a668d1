/*
 * Keeps a BalanceView showing the available balance and total mileage held in AppPreferences.
 * loadBalances first pushes the stored values, then subscribes to the preference observables and
 * forwards each new amount on the Android main thread. onDestroy disposes both subscriptions.
 */
package com.valmebex.mobile.balance

import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BalancePresenter(private val preferences: AppPreferences,
    private val profileDataProvider: ProfileRepository) : BasePresenter<BalanceView>()
{
    private var availableSubscription: Disposable? = null
    private var pendingSubscription: Disposable? = null

    override fun onDestroy()
    {
        super.onDestroy()

        availableSubscription?.dispose()
        pendingSubscription?.dispose()
    }

    fun refreshProfile()
    {
        // Only starts a profile load; any new amounts reach the view through the observables
        // subscribed in loadBalances.
        profileDataProvider.initProfileLoad()
    }

    fun loadBalances()
    {
        view?.setAvailableBalance(preferences.balance)
        // The pending field is filled from totalMileage.
        view?.setPendingBalance(preferences.totalMileage)

        availableSubscription = preferences.balanceObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({ amount ->
            view?.setAvailableBalance(amount)
        }, {})

        pendingSubscription = preferences.mileageObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({ amount ->
            view?.setPendingBalance(amount)
        }, {})
    }
}
