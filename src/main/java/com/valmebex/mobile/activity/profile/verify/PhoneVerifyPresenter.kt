/*
 * Starts a phone number change by checking a typed number locally and then sending only its digits
 * to the server, which is expected to send a code. On success, the view receives the number as
 * typed rather than the stripped form, for use in the following step. Server statuses and HTTP
 * error bodies are mapped to message resources in the same way as in CodeVerifyPresenter.
 */
package com.valmebex.mobile.activity.profile.verify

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

class PhoneVerifyPresenter(
    private val gson: Gson,
    private val api: ApiService
) : BasePresenter<PhoneVerifyView>() {

    /**
     * Returns true once a request has been started and false when the number is rejected locally;
     * the return value says nothing about the server's answer.
     */
    fun submitPhone(inputPhone: String): Boolean {
        if (PhoneUtils.isValidPhone(inputPhone)) {
            view?.clearErrors()
            sendCode(inputPhone)
            return true
        }

        view?.showInvalidPhone(R.string.invalid_korean_phone_error_message)
        return false
    }

    private fun sendCode(phone: String) {
        view?.showLoading()

        // Only the stripped digits go to the server, while the original string is kept for
        // onCodeSent.
        api.initChangePhone(PhoneUtils.stripNonDigits(phone))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Status ->
                    view?.hideLoading()
                    // isSuccess comes from the Status model; when it is false, the raw status
                    // string picks the message.
                    if (result.isSuccess) {
                        view?.onCodeSent(phone)
                    } else {
                        showStatusError(result.status)
                    }
                },
                { throwable: Throwable ->
                    view?.hideLoading()
                    when (throwable) {
                        is IOException -> view?.showNetworkError()
                        is HttpException -> {
                            // This is the same recovery as in verifyCode: a parsable error body
                            // supplies the status, and anything else gives null and the fallback
                            // message.
                            val bodyStatus = throwable.response()?.errorBody()?.let { errorBody ->
                                try {
                                    gson.fromJson(errorBody.string(), BaseResult::class.java)?.status
                                } catch (_: IllegalStateException) {
                                    null
                                } catch (_: JsonParseException) {
                                    null
                                }
                            }
                            showStatusError(bodyStatus)
                        }
                        else -> showStatusError(null)
                    }
                }
            )
    }

    /**
     * Any status not listed here, and null, shows code_does_not_match.
     */
    private fun showStatusError(status: String?) {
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
