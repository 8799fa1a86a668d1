/*
 * Loads the user's profile and shows it on a ProfileView as an avatar, a name and a fixed set of
 * labelled info rows, and shows or hides the bank-bonus banner. loadProfile fetches the profile
 * and, still on the background thread, turns its nationality code into a name stored in
 * nationalityName. It then switches to the main thread, where bindProfile reads that name. hasData
 * records whether any load has succeeded, so later refreshes keep the current content on screen
 * and failures only show the retry state before the first success. onRetry and onRefresh both
 * start the same load.
 */
package com.valmebex.mobile.activity.profile

import android.content.Context
import com.valmebex.mobile.R
import com.valmebex.mobile.base.RxPresenter
import com.valmebex.mobile.model.Profile
import com.valmebex.mobile.profile.CountryRepository
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class ProfilePresenter(
    private val context: Context,
    private val preferencesUtil: AppPreferences,
    private val profileDataProvider: ProfileRepository,
    private val countryDataProvider: CountryRepository
) : RxPresenter<ProfileView>() {

    /**
     * Set to true on the first successful load and never reset here, so after that, loading and
     * error handling leave the bound content visible.
     */
    private var hasData = false

    /**
     * Written by each load's map step on the background thread and read later in bindProfile on
     * the main thread.
     */
    private var nationalityName: String? = null

    private fun loadProfile() {
        addDisposable(
            profileDataProvider.fetchProfile()
                .map { profile ->
                    // Runs ahead of ioToMain on the background thread; a failed lookup yields an
                    // empty list, so the nationality row gets null instead of failing the load.
                    val nationalities = countryDataProvider.getNationalities()
                        .onErrorReturn { emptyList() }
                        .blockingGet()
                    // A code with no match, or an empty list after a failed lookup, gives null, so
                    // the nationality row receives a null value.
                    nationalityName = nationalities.firstOrNull { it.code == profile.nationality }?.name
                    profile
                }
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .doOnSubscribe { showLoading(it) }
                .subscribe(
                    { profile -> onProfileLoaded(profile) },
                    { error -> onProfileError(error) }
                )
        )
    }

    /**
     * Runs on every subscription: before any success it hides the content, and on later refreshes
     * the old content stays while view.onRetry is still called.
     */
    private fun showLoading(it: Disposable) {
        if (!hasData) {
            view?.hideScreenContent()
        }
        view?.onRetry()
    }

    private fun onProfileLoaded(profile: Profile) {
        this.hasData = true
        view?.showScreenContent()
        bindProfile(profile)
    }

    /**
     * Once hasData is true, a failed refresh does nothing here and the previously bound profile
     * stays shown.
     */
    private fun onProfileError(error: Throwable) {
        if (!hasData) {
            view?.onRetryFailed()
        }
    }

    private fun bindProfile(profile: Profile) {
        view?.setAvatar(profile.avatarUrl)
        view?.setFullName(profile.fullName ?: "")
        view?.setCurrency(preferencesUtil.phone)
        view?.hideNotice()
        var accountNumber = profile.accountNumber ?: ""
        // The bank name is appended only when both parts are non-blank; account "123" with bank
        // "Bank" gives "123  Bank", while a blank bank gives just "123".
        if (!accountNumber.isBlank() && !(profile.bankName ?: "").isBlank()) {
            accountNumber += "  ${profile.bankName ?: ""}"
        }

        // The nationality name was looked up off the main thread while the profile loaded.
        val nationality = nationalityName

        // Only the exact codes "F" and "M" map to a label; any other value, including null, leaves
        // the gender row value null.
        val gender = when (profile.gender) {
            "F" -> context.getString(R.string.female)
            "M" -> context.getString(R.string.male)
            else -> null
        }
        view?.showInfoRow(
            R.drawable.ic_profile_account,
            R.string.profile_account_no_hint,
            accountNumber
        )
        view?.showInfoRow(R.drawable.ic_address_book, R.string.address, profile.defaultAddress?.address)
        view?.showInfoRow(R.drawable.ic_profile_email, R.string.email, profile.email)
        // Every hyphen becomes a dot, so a yyyy-MM-dd value reads yyyy.MM.dd, and a missing date
        // becomes "".
        view?.showInfoRow(
            R.drawable.ic_profile_dob,
            R.string.date_of_birth,
            (profile.dateOfBirth ?: "").replace("-", ".")
        )
        view?.showInfoRow(R.drawable.ic_profile_nationality, R.string.nationality, nationality)
        view?.showInfoRow(R.drawable.ic_profile_gender, R.string.gender, gender)
    }

    /**
     * Shows the banner only when the bonus percent is strictly positive and the dialog flag is
     * unset; zero or negative hides it.
     */
    fun checkBalance() {
        if (
            preferencesUtil.bankBonusPercent > BigDecimal.ZERO &&
            !preferencesUtil.isBankBonusDialogShown
        ) {
            view?.showBalance(preferencesUtil.bankBonusPercent)
        } else {
            view?.hideBalance()
        }
    }

    fun onRetry() {
        loadProfile()
    }

    /**
     * Writes the flag that checkBalance reads, so passing true hides the banner on the next
     * checkBalance call.
     */
    fun setPreferenceEnabled(enabled: Boolean) {
        preferencesUtil.setBankBonusDialogShown(enabled)
    }

    fun onRefresh() {
        loadProfile()
    }
}
