/*
 * Gives a screen RxJava transformers that a presenter composes onto a Single request.
 * progressDecorator pairs showProgress with hideProgress through doFinally, so the progress also
 * ends on error or disposal. errorDecorator only observes the failure with doOnError and picks one
 * ErrorView report. The error still reaches the subscriber, which must handle it.
 */
package com.valmebex.mobile.activity

import com.valmebex.mobile.util.extractErrorMessage
import com.google.gson.Gson
import io.reactivex.SingleTransformer
import retrofit2.HttpException
import java.io.IOException

interface ProfileSessionView : ErrorView {
    /**
     * Empty by default, so screens without a progress indicator need not override them.
     */
    fun showProgress() {}

    fun hideProgress() {}

    // Shows the progress on subscribe and hides it when the request ends either way
    fun <T> progressDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
    }

    /**
     * No connection is reported as such; an HTTP error shows the message from its body, and
     * anything else, or a body without a message, the generic error.
     */
    fun <T> errorDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnError { error ->
            val message = (error as? HttpException)?.extractErrorMessage(Gson())
            // A non-HTTP error leaves message null, so it reaches the generic error unless it is
            // an IOException.
            when {
                error is IOException -> reportNoInternet()
                message != null -> showErrorMessage(message)
                else -> showUnknownError()
            }
        }
    }
}
