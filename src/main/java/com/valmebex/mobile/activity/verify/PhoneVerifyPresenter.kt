/*
 * Runs phone verification. It shows the stored number, asks the API to send a code, then checks
 * the entered code, turning each outcome into VerifyView calls. After a code is sent, a
 * three-minute CountdownController ticks the remaining time into the view. When the countdown
 * ends, the request-code group is shown again. A successful check stores the verified flag, and
 * checkAlreadyVerified reads that flag to close the screen on later resumes. Failed checks read
 * the server status, also from HTTP error bodies, to tell an invalid code apart from other errors.
 */
package com.valmebex.mobile.activity.verify

import android.text.format.DateUtils
import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.model.BaseResult
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import com.valmebex.mobile.util.CountdownController
import com.valmebex.mobile.util.CountdownController.CountdownListener
import com.valmebex.mobile.util.PhoneUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class PhoneVerifyPresenter(
    val gson: Gson,
    val preferencesUtil: AppPreferences,
    private val api: ApiService,
    private val timer: CountdownController
) : BasePresenter<VerifyView>() {

    fun loadPhoneNumber() {
        view?.showMessage(preferencesUtil.phone)
        view?.showProgress()
    }

    fun checkAlreadyVerified() {
        // Exits through onVerificationFailed, the view's finish-with-RESULT_OK path.
        if (preferencesUtil.isPhoneVerified) {
            view?.onVerificationFailed()
        }
    }

    fun requestCode() {
        // Hides buttonGetCode and shows the progress bar first, so the request cannot be started
        // again while it runs.
        view?.onCodeVerified()
        view?.showProgress2()
        api.sendVerificationCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.hideProgress2()
                    // A success shows code entry and starts the resend countdown. A non-success
                    // result brings buttonGetCode back along with the generic error.
                    if (it.isSuccess) {
                        view?.onPhoneChanged()
                        startResendTimer()
                    } else {
                        view?.hideProgress()
                        view?.showUnknownError()
                    }
                }, {
                    view?.hideProgress2()
                    view?.hideProgress()
                    // An IOException is reported as no internet. Anything else, including HTTP
                    // errors, is reported as an unknown error.
                    if (it is IOException) {
                        view?.showNoInternet()
                    } else {
                        view?.showUnknownError()
                    }
                })
    }

    private fun startResendTimer() {
        // 3 * MINUTE_IN_MILLIS is 180000 ms. Each tick writes the formatted remaining time to the
        // label; at the end the label is cleared and the request-code group returns.
        timer.start(3 * DateUtils.MINUTE_IN_MILLIS, object : CountdownListener {
            override fun onFinish() {
                view?.showPhoneError("")
                view?.showProgress()
            }

            override fun onTick(millisUntilFinished: Long) {
                view?.showPhoneError(PhoneUtils.formatDuration(millisUntilFinished))
            }
        })
    }

    fun verifyCode(code: String) {
        // A code that fails the local format check never reaches the API.
        if (!PhoneUtils.isValidCode(code)) {
            view?.navigateBack()
            return
        }

        // Hides buttonVerify until the response arrives, so the same code is not submitted twice.
        view?.clearCodeInput()
        view?.showProgress2()
        api.verifyLoggedPhone(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view?.hideProgress2()
                if (response.isSuccess) {
                    // The flag is saved before closing, so checkAlreadyVerified closes this screen
                    // on any later visit.
                    preferencesUtil.setPhoneVerified(true)
                    view?.onVerificationFailed()
                } else {
                    // Every failure restores buttonVerify. INVALID_CODE gets its own message; any
                    // other status gets the generic error.
                    view?.onCodeSent()
                    if (response.status == "INVALID_CODE") {
                        view?.onResendAllowed()
                    } else {
                        view?.showUnknownError()
                    }
                }
            }, { t ->
                view?.hideProgress2()
                view?.onCodeSent()
                if (t is IOException) {
                    view?.showNoInternet()
                } else if (t is HttpException) {
                    // Stays null if there is no error body or it fails to parse, which leads to
                    // the generic error below.
                    var errorStatus: String? = null

                    val errorBody = t.response()?.errorBody()
                    if (errorBody != null) {
                        try {
                            // string() consumes the OkHttp body, so it is read only this once. A
                            // body that does not fit BaseResult throws one of the exceptions
                            // caught below and leaves errorStatus null.
                            errorStatus = gson.fromJson(errorBody.string(), BaseResult::class.java).status
                        } catch (ignored: IllegalStateException) {
                            // error body is not a result object
                        } catch (ignored: JsonParseException) {
                            // invalid json
                        }
                    }

                    // An HTTP error whose JSON body carries status INVALID_CODE gets the same
                    // message as a successful response with that status.
                    if (errorStatus == "INVALID_CODE") {
                        view?.onResendAllowed()
                    } else {
                        view?.showUnknownError()
                    }
                } else {
                    view?.showUnknownError()
                }
            })
    }
}
