/*
 * Drives the code-entry step of a phone number change: it shows a countdown to the view, then
 * submits the code and records the new phone on success. The timer runs through the injected
 * CountdownController and is cancelled once a parsed answer arrives. The request's subscription is
 * kept in timerDisposable so that cancelVerification can drop it. Every server answer other than
 * SUCCESS, and every failure other than an I/O error, ends in showServerError, which turns a
 * status string into a message resource.
 */
package com.valmebex.mobile.activity.profile.verify

import com.valmebex.mobile.R
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.model.StatusTokenResult
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.CountdownController
import com.valmebex.mobile.util.PhoneUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class CodeVerifyPresenter(
    private val gson: Gson,
    private val api: ApiService,
    private val preferences: AppPreferences,
    private val countdownTimer: CountdownController
) : BasePresenter<CodeVerifyView>() {

    /**
     * Holds the subscription of the latest verifyCode request; each call replaces it and
     * cancelVerification clears it.
     */
    private var timerDisposable: Disposable? = null

    // Three-minute countdown for entering the received code
    fun startTimer() {
        // Each tick passes the remaining milliseconds through PhoneUtils.formatDuration, so the
        // view receives ready-made text rather than a number.
        countdownTimer.start(
            180_000L,
            object : CountdownController.CountdownListener {
                override fun onTick(millisUntilFinished: Long) {
                    view?.updateTimerText(PhoneUtils.formatDuration(millisUntilFinished))
                }

                override fun onFinish() {
                    view?.onTimerFinished()
                }
            }
        )
    }

    fun stopTimer() {
        countdownTimer.cancelTimer()
    }

    fun verifyCode(phone: String, code: String) {
        // An invalid code returns before any view call, so no loading or error is shown and the
        // countdown keeps running.
        if (!PhoneUtils.isValidCode(code)) {
            return
        }

        view?.showLoading()
        timerDisposable = api.finishChangePhone(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: StatusTokenResult ->
                    view?.hideLoading()
                    // The countdown stops on any parsed answer, including a non-SUCCESS status,
                    // but the error callback leaves it running.
                    countdownTimer.cancelTimer()

                    if ("SUCCESS" == result.status) {
                        preferences.setPhone(phone)
                        preferences.setPhoneVerified(true)
                        // The token is stored only when it is non-null and contains a
                        // non-whitespace character; otherwise the stored token stays as it was.
                        if (!result.token.orEmpty().isBlank()) {
                            preferences.setAuthToken(result.token!!)
                        }
                        view?.showMessage(R.string.your_number_has_been_successfully_changed)
                        view?.onVerificationSucceeded()
                    } else {
                        showServerError(result.status)
                    }
                },
                { throwable: Throwable ->
                    view?.hideLoading()
                    when (throwable) {
                        is IOException -> view?.showNetworkError()
                        is HttpException -> {
                            // For an HTTP error, the error body is parsed as BaseResult to recover
                            // its status; a missing body, non-JSON text or the wrong shape yields
                            // null, which falls through to the default message.
                            val bodyStatus = throwable.response()?.errorBody()?.let { errorBody ->
                                try {
                                    gson.fromJson(errorBody.string(), BaseResult::class.java)?.status
                                } catch (_: IllegalStateException) {
                                    null
                                } catch (_: JsonParseException) {
                                    null
                                }
                            }
                            showServerError(bodyStatus)
                        }
                        else -> showServerError(null)
                    }
                }
            )
    }

    fun cancelVerification() {
        // Disposing stops the result callbacks from reaching the view; it does not cancel the
        // countdown, which stopTimer handles.
        timerDisposable?.takeIf { !it.isDisposed }?.dispose()
        timerDisposable = null
    }

    private fun showServerError(status: String?) {
        // Any status not listed here, and null, shows code_does_not_match.
        view?.showErrorMessage(
            when (status) {
                "UNAUTHORIZED" -> R.string.you_are_not_authorized
                "PHONE_ALREADY_EXISTS" -> R.string.error_number_already_exists
                "DEACTIVATED" -> R.string.error_number_has_been_deactivated
                "REACTIVATED" -> R.string.error_number_was_used_before
                "COULD_NOT_FIND_USER" -> R.string.error_number_is_not_registered
                "BANNED" -> R.string.error_number_has_been_banned
                else -> R.string.code_does_not_match
            }
        )
    }
}
