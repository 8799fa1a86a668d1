/*
 * Drives the phone-number login step: submitPhone checks the number, asks the API to send a code,
 * and then, on the main thread, either moves the view to code entry or turns the failure into one
 * message resource. Results flow from requestCode into onCodeSent or onCodeFailed, and every
 * server status ends in showStatusError. The view is nullable throughout, so results that arrive
 * after it is gone are dropped.
 */
package com.valmebex.mobile.activity.login

import com.valmebex.mobile.R
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.model.Status
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.PhoneUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class LoginPresenter(
    private val gson: Gson,
    private val api: ApiService
) : BasePresenter<LoginView>() {

    /**
     * Returns false without any network call when the phone check fails, so the caller can tell a
     * rejected number from a started request.
     */
    fun submitPhone(phone: String): Boolean {
        if (!PhoneUtils.isValidPhone(phone)) {
            view?.showPhoneError(R.string.invalid_korean_phone_error_message)
            return false
        }
        view?.showProgress()
        requestCode(phone)
        return true
    }

    private fun requestCode(phone: String) {
        view?.showLoading()
        // The API receives the number after stripNonDigits, while the unmodified string is kept
        // for navigateToCodeEntry.
        api.join(PhoneUtils.stripNonDigits(phone))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> onCodeSent(phone, status) },
                { error -> onCodeFailed(error) })
    }

    private fun onCodeSent(phone: String, status: Status) {
        view?.hideLoading()
        if (status.isSuccess) {
            view?.navigateToCodeEntry(phone)
        } else {
            showStatusError(status.status)
        }
    }

    private fun onCodeFailed(error: Throwable) {
        view?.hideLoading()
        // Connection-level failures show the no-internet state instead of a status message.
        if (error is IOException) view?.showNoInternet()
        else when (error) {
            is HttpException -> {
                // The HTTP error body is parsed as BaseResult to read its status; a body that
                // cannot be read or parsed yields null, which falls back to the generic message.
                showStatusError(try {
                    error.response()?.errorBody()?.let {
                        gson.fromJson(it.string(), BaseResult::class.java)
                    }?.status
                } catch (ignore: IllegalStateException) {
                    null
                } catch (ignore: JsonParseException) {
                    null
                })
            }
            else -> showStatusError(null)
        }
    }

    /**
     * Example: a body with status BANNED maps to error_number_has_been_banned, while null or any
     * unlisted status shows code_does_not_match.
     */
    private fun showStatusError(status: String?) {
        val view = view ?: return
        view.showError(
            when (status) {
                "UNAUTHORIZED" -> R.string.you_are_not_authorized
                "DEACTIVATED" -> R.string.error_number_has_been_deactivated
                "REACTIVATED" -> R.string.error_number_was_used_before
                "COULD_NOT_FIND_USER" -> R.string.error_number_is_not_registered
                "BANNED" -> R.string.error_number_has_been_banned
                else -> R.string.code_does_not_match
            }
        )
    }

}
