/*
 * Holds the user's profile state in a BehaviorSubject seeded from preferences at construction. A
 * successful fetch or update first writes the profile to preferences and then publishes it as
 * logged-in remote data, while a logout event replaces it with an empty profile. initProfileLoad
 * starts a background fetch when a token exists. getDefaultAddress reuses the published profile
 * only when it came from the server and otherwise fetches it.
 */
package com.valmebex.mobile.profile

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.model.Profile
import com.valmebex.mobile.model.ProfileUpdateBody
import com.valmebex.mobile.model.ProfileUpdateInfo
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.LogoutManager
import app.types.isTrue
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ProfileRepository constructor(
    private val preferencesUtil: AppPreferences,
    private val api: ApiService,
    authHelper: LogoutManager
) {
    /**
     * profile-repository is a single source of truth for getting users profile
     */

    private val profilePublisher = BehaviorSubject.create<ProfileUpdateInfo>()

    /**
     * The seed marks the state as local data and takes the login status from whether a token is
     * stored. Each logout event then publishes a fresh empty Profile with both flags false.
     */
    init {
        // create an initial state
        profilePublisher.onNext(
            ProfileUpdateInfo(
                isLoggedIn = preferencesUtil.hasAuthToken,
                isRemoteData = false,
                profile = Profile(
                    fullName = preferencesUtil.fullName,
                    phoneNumber = preferencesUtil.phone,
                    avatarUrl = preferencesUtil.profileImage,
                    isPhoneVerified = preferencesUtil.isPhoneVerified,
                    accountNumber = preferencesUtil.accountNo,
                    bankName = preferencesUtil.bankName,
                    bankCode = preferencesUtil.bankCode,
                    balance = preferencesUtil.balance,
                    bonus = preferencesUtil.totalMileage
                )
            )
        )

        // Observe logout event
        authHelper.logoutPublisher
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe({
                // Reset repositories state on user-info relevant to public on log-out
                profilePublisher.onNext(
                    ProfileUpdateInfo(
                        false,
                        false,
                        Profile()
                    )
                )
            },
                {
                // Error
            })
    }

    /**
     * Fire and forget. A blank token makes filter empty, toSingle then fails with
     * NoSuchElementException, and the empty error handler swallows it, so nothing is fetched.
     * Otherwise the request runs on the io scheduler, and its effects come only from
     * fetchProfile's doOnSuccess.
     */
    fun initProfileLoad() {
        Single.just(preferencesUtil)
            .subscribeOn(Schedulers.computation())
            .map { getAccessToken(it) }
            .filter { isNonBlank(it) }
            .toSingle()
            .observeOn(Schedulers.io())
            .flatMap { fetchRemoteProfile(it) }
            .observeOn(Schedulers.computation())
            .subscribe({ profile -> onInitProfileLoaded(profile) },
                { error ->
                    // Error, proceed
                    onInitProfileError(error)
                })
    }

    private fun getAccessToken(it: AppPreferences) = it.authToken

    private fun isNonBlank(it: String) = !it.isBlank()

    /**
     * The token argument is unused because fetchProfile takes no token.
     */
    private fun fetchRemoteProfile(it: String): Single<Profile> {
        return fetchProfile()
    }

    private fun onInitProfileLoaded(profile: Profile) {
        // we are already saved the profile at this point through
        // chained `.doOnSuccess` operator on our api call, no need for redundant work.
    }

    private fun onInitProfileError(e: Throwable) {
    }

    /**
     * Saving and publishing happen only when the returned Single is subscribed and succeeds, so an
     * error changes neither preferences nor the published state. Preferences are written before
     * publishing.
     */
    fun fetchProfile(): Single<Profile> {
        return api.getProfile().doOnSuccess { profile: Profile ->
            saveProfileLocal(profile)
            publishUpdate(profile)
        }
    }

    /**
     * The subject itself is returned, so callers can both subscribe to it and push values into it.
     */
    fun getProfilePublisher(): BehaviorSubject<ProfileUpdateInfo> {
        return profilePublisher
    }

    fun updateProfile(body: ProfileUpdateBody): Single<Profile> {
        return api.updateProfile(body)
            .doOnSuccess { profile: Profile ->
                saveProfileLocal(profile)
                publishUpdate(profile)
            }
    }

    private fun saveProfileLocal(profile: Profile) {
        // A null name or account number is stored as an empty string, and the other fields are
        // passed on as they are.
        preferencesUtil.setFullName(profile.fullName ?: "")
        preferencesUtil.setProfileImage(profile.avatarUrl)
        preferencesUtil.setPhoneVerified(profile.isPhoneVerified.isTrue())
        preferencesUtil.saveBankInfo(profile.bankName, profile.bankCode)
        preferencesUtil.setAccountNo(profile.accountNumber ?: "")
        preferencesUtil.setBalance(profile.balance)
        preferencesUtil.setTotalMileage(profile.bonus)
    }

    /**
     * isLoggedIn is set to true regardless of the stored token, because only a successful server
     * call reaches here.
     */
    private fun publishUpdate(profile: Profile) {
        profilePublisher.onNext(
            ProfileUpdateInfo(
                isLoggedIn = true,
                isRemoteData = true,
                profile = profile
            )
        )
    }

    /**
     * If the latest state is remote data, its profile is used with no network call. Otherwise
     * filter is empty, toSingle fails with NoSuchElementException, and onErrorResumeNext fetches
     * the profile, so the first call after a logout always fetches.
     */
    fun getDefaultAddress(): Single<Address> {
        return Single.just(getProfilePublisher())
            .map { getPublishedValue(it) }
            .filter { hasRemoteData(it) }
            .map { extractProfile(it) }
            .toSingle()
            .onErrorResumeNext { throwable -> fallbackToFetch(throwable) }
            .map { extractDefaultAddress(it) }
    }

    private fun getPublishedValue(it: BehaviorSubject<ProfileUpdateInfo>): ProfileUpdateInfo {
        // Seeded in init, so the subject always holds a value.
        return it.value!!
    }

    private fun hasRemoteData(it: ProfileUpdateInfo) = it.isRemoteData

    private fun extractProfile(it: ProfileUpdateInfo) = it.profile

    /**
     * The throwable is ignored, so any upstream error, not only the empty case, leads to a fetch.
     */
    private fun fallbackToFetch(it: Throwable): Single<Profile> {
        return fetchProfile()
    }

    private fun extractDefaultAddress(it: Profile) = it.defaultAddress
}
