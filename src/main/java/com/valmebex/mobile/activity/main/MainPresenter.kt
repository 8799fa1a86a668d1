/*
 * Backs the main screen. loadData starts parallel loads of profile, exchange rate, remote config
 * and banners, each observed on the main thread and pushed to MainView. It also schedules a
 * delayed jump to the market screen until the startup tips are marked shown. Config results are
 * stored in AppPreferences, and checkUpdate compares the stored minimum version with this build's
 * code, so refresh reuses whatever the last config saved. Payment, remittance and call actions are
 * gated on the stored auth token and the phone-verified flag.
 */
package com.valmebex.mobile.activity.main

import app.types.nonNullDecimal
import com.valmebex.mobile.R
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.model.BannerImage
import com.valmebex.mobile.model.Config
import com.valmebex.mobile.model.ExchangeRate
import com.valmebex.mobile.model.ProfileUpdateInfo
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val preferencesUtil: AppPreferences,
    private val profileDataProvider: ProfileRepository,
    private val authHelper: LogoutManager,
    private val api: ApiService
) : RxPresenter<MainView>() {

    /**
     * The selected id is always shown as the current tab, and some ids then redirect to another
     * screen. For example, "market" navigates to "transfers", and "this_call" only records the
     * startup tips as shown, which stops the delayed market jump on later loadData calls.
     */
    fun onTabSelected(id: String) {
        view?.setCurrentTab(id)
        when (id) {
            "market" -> view?.navigateTo("transfers")
            "payment" -> view?.navigateTo("paymentHistory")
            "this_call" -> preferencesUtil.setStartupTipsShown(true)
            "paymentHistory" -> view?.navigateTo("this_call")
            "transfers" -> view?.navigateTo("payment")
        }
    }

    fun onCallClick() {
        if (preferencesUtil.hasAuthToken)
            // Unlike payment and remittance, calling needs only a login token, not phone
            // verification.
            view?.openCall() else view?.requireLogin("action_call")
    }

    fun loadData() {
        loadProfile()
        loadExchangeRate()

        api.getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onConfigLoaded(response) },
                { error -> onConfigError(error) })

        api.getBannerImages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onBannersLoaded(response) },
                { error -> onBannersError(error) })

        // The 1.5 s timer runs only while the tips flag is false and ends in onDelayElapsed.
        if (!preferencesUtil.isStartupTipsShown) {
            Completable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDelayElapsed() }, { error -> onDelayError(error) })
        }
    }

    private fun onConfigLoaded(config: Config) {
        preferencesUtil.setLowestSupportedVersion(config.versionCode)
        // Bonuses are truncated to Int, so a configured 2.9 is stored as 2.
        preferencesUtil.setHanpassSignUpBonus(config.hanpassSignUpBonus.nonNullDecimal().toInt())
        preferencesUtil.setHanpassBankAccountBonus(
            config.hanpassBankRegistrationBonus.nonNullDecimal().toInt())
        preferencesUtil.setHanpassTransferBonus(config.hanpassTransferBonus.nonNullDecimal().toInt())
        // The percentage keeps its fraction; stripTrailingZeros turns 5.50 into 5.5 and 3.00 into
        // 3.
        val bankBonusPercent = config.bankBonus.nonNullDecimal().stripTrailingZeros()
        preferencesUtil.setBankBonusPercent(bankBonusPercent)
        // Runs after the new minimum version is saved, so the comparison uses the fresh value.
        checkUpdate()
    }

    private fun onConfigError(error: Throwable) {

    }

    private fun onBannersLoaded(list: List<BannerImage>) {
        view?.showBanners(list)
    }

    private fun onBannersError(error: Throwable) {

    }

    private fun onDelayElapsed() {
        view?.navigateTo("market")
    }

    private fun onDelayError(error: Throwable) {
    }

    fun onPaymentClick() {
        if (preferencesUtil.hasAuthToken) {
            // Logged-in but unverified users go to phone verification tagged with the requested
            // action; logged-out users get the login screen with the same tag.
            if (!preferencesUtil.isPhoneVerified)
                view?.openPhoneVerify("action_payment")
            else
                view?.openPayment()
        } else {
            view?.requireLogin("action_payment")
        }
    }

    fun onRemittanceClick() {
        if (preferencesUtil.hasAuthToken) {
            if (!preferencesUtil.isPhoneVerified)
                view?.openPhoneVerify("action_remittance")
            else
                view?.openRemittance()
        } else {
            view?.requireLogin("action_remittance")
        }
    }

    fun refresh() {
        checkUpdate()
    }

    fun logout() {
        // Logout runs on the computation scheduler; only success reaches the view, as a
        // logout_success message.
        authHelper.logout()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutSuccess() }, { error -> onLogoutError(error) })
    }

    private fun onLogoutSuccess() {
        view?.showMessage(R.string.logout_success)
    }

    private fun onLogoutError(error: Throwable) {

    }

    private fun loadProfile() {
        profileDataProvider.getProfilePublisher()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profileUpdateInfo -> onProfileUpdated(profileUpdateInfo) },
                { error -> onProfileError(error) })
        // The publisher is subscribed before initProfileLoad starts the load, so updates it
        // produces find an observer already in place.
        profileDataProvider.initProfileLoad()
    }

    private fun onProfileError(error: Throwable) {

    }

    private fun onProfileUpdated(profileUpdateInfo: ProfileUpdateInfo) {
        applyProfileUpdate(profileUpdateInfo)
    }

    private fun applyProfileUpdate(profileUpdateInfo: ProfileUpdateInfo) {
        val loggedIn = profileUpdateInfo.isLoggedIn
        val profile = profileUpdateInfo.profile
        // isPhoneVerified is nullable; only an explicit false on a logged-in profile opens
        // verification, while null or true skip it. The profile is pushed to the view in every
        // case.
        if (loggedIn && profile.isPhoneVerified?.equals(false) == true) {
            view?.openPhoneVerify()
        }
        view?.updateProfile(loggedIn, profile)
    }

    private fun checkUpdate() {
        // version code of this build
        val versionCode = 1738
        // Before any config arrives this is whatever AppPreferences already holds; the dialog
        // shows only when this build is strictly older, so equal codes pass.
        val requiredCode = preferencesUtil.lowestSupportedVersion
        if (versionCode < requiredCode) {
            view?.showUpdateDialog()
        }
    }

    private fun loadExchangeRate() {
        api.getExchangeRate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onExchangeRateLoaded(response) },
                { error -> onExchangeRateError(error) })
    }

    private fun onExchangeRateLoaded(data: ExchangeRate) {
        if (data.usdToKrw > BigDecimal.ZERO && data.usdToUzs > BigDecimal.ZERO) {

        }
        view?.showExchangeRate(data)
    }

    private fun onExchangeRateError(error: Throwable) {

    }

}
