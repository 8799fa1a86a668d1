/*
 * Drives the code-verification screen: a three-minute countdown and one request that checks the
 * code, saves the session and picks the next screen. verifyCode builds an Rx chain on the io
 * scheduler that stores the auth result and fetches the profile, then delivers the outcome on the
 * main thread. There the view is told to finish or shown an error. A result counts as a login only
 * when it has a token and its phoneNumber equals the requested number after
 * PhoneUtils.stripNonDigits, and that check is repeated at each step.
 */
package com.valmebex.mobile.activity.login

import com.valmebex.mobile.R
import com.valmebex.mobile.activity.NoInternetView
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.profile.ProfileRepository
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.CountdownController
import com.valmebex.mobile.util.PhoneUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class AuthVerifyPresenter(
        private val gson: Gson,
        private val api: ApiService,
        private val preferencesUtil: AppPreferences,
        private val profileDataProvider: ProfileRepository,
        private val timer: CountdownController
) : BasePresenter<AuthVerifyView>() {

    /**
     * Holds the running request so cancelVerify can dispose it; each verifyCode call replaces it.
     */
    private var verifySubscription: Disposable? = null

    fun stopTimer() { timer.cancelTimer() }
    /**
     * Disposes only if still live, then drops the reference; with nothing pending it does nothing.
     */
    fun cancelVerify() { verifySubscription?.takeIf { !it.isDisposed }?.dispose(); verifySubscription = null }

    fun startTimer() {
        // 3 * 60 * 1000 = 180000 ms; each tick is formatted by PhoneUtils for the view, and the
        // end closes the screen through onTimerFinished.
        timer.start(3 * 60 * 1000L, object : CountdownController.CountdownListener {
            override fun onTick(milliseconds: Long) {
                view?.showTimer(PhoneUtils.formatDuration(milliseconds))
            }
            override fun onFinish() {
                view?.onTimerFinished()
            }
        })
    }

    fun verifyCode(phone: String, code: String) {
        // Codes failing PhoneUtils.isValidCode are dropped silently: no loading, no request, no
        // error.
        if (!PhoneUtils.isValidCode(code)) return
        view?.showLoading()

        verifySubscription = api.verifyCode(PhoneUtils.stripNonDigits(phone), code)
                .doOnSuccess { authResult ->
                    // The session is stored only when the token belongs to the requested number
                    if (authResult.token == null || PhoneUtils.stripNonDigits(phone) != authResult.phoneNumber) return@doOnSuccess
                    preferencesUtil.saveAuth(authResult)
                    // After saving, the device leaves a messaging topic and a preference records
                    // that this was done.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("BlizLogin")
                    preferencesUtil.setUnsubscribedFromPreLog(true)
                }
                .flatMap { auth ->
                    if (auth.token == null || PhoneUtils.stripNonDigits(phone) != auth.phoneNumber) return@flatMap Single.just(auth)
                    // For a valid login the profile is fetched and the edit screen opened when the
                    // name is null or blank; the auth result passes on unchanged either way.
                    profileDataProvider.fetchProfile().flatMap { profile ->
                        openProfileIfNameMissing(profile.fullName)
                        Single.just(auth)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    // The countdown stops on any server answer, matching or not.
                    timer.cancelTimer()
                    if (response.token != null && PhoneUtils.stripNonDigits(phone) == response.phoneNumber) {
                        view?.finishWithSuccess()
                        view?.showSuccess(R.string.login_success)
                    } else {
                        showStatusError(response.status)
                    }
                }, { error ->
                            view?.hideLoading()
                            // An IOException shows the no-internet state only if the view also
                            // implements NoInternetView; otherwise only loading is hidden.
                            when (error) {
                                is IOException -> (view as? NoInternetView)?.showNoInternet()
                                is HttpException -> {
                                    val errorBody = error.response()?.errorBody()
                                    // The error body is read as BaseResult for its status; a
                                    // missing or unparsable body gives null.
                                    val status: String? = try {
                                        errorBody?.let { gson.fromJson(it.string(), BaseResult::class.java)?.status }
                                    } catch (ignored: IllegalStateException) { null } catch (ex: JsonParseException) { null }
                                    showStatusError(status)
                                }
                                else -> showStatusError(null)
                            }
                        }
                )
    }

    /**
     * Null and any status not listed fall back to code_does_not_match.
     */
    private fun showStatusError(status: String?) {
        view?.showError(when (status) {
            "UNAUTHORIZED" -> R.string.you_are_not_authorized
            "DEACTIVATED" -> R.string.error_number_has_been_deactivated
            "REACTIVATED" -> R.string.error_number_was_used_before
            "COULD_NOT_FIND_USER" -> R.string.error_number_is_not_registered
            "BANNED" -> R.string.error_number_has_been_banned
            else -> R.string.code_does_not_match
        })
    }

    private fun openProfileIfNameMissing(name: String?) {
        if (name.isNullOrBlank()) {
            view?.openProfileEdit()
        }
    }
}
