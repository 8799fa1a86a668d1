/*
 * A Single wrapped by refreshButtonDecorator starts the retry hook when it is subscribed; only
 * failures reach the failure hook, gated by hasRetryableError, which defaults to true, and success
 * triggers neither.
 */
package com.valmebex.mobile.activity

import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface ErrorAwareView : ProfileSessionView {
    fun hasRetryableError(): Boolean = true

    fun onRetry()

    // Calls onRetry on subscribe and onRetryFailed on error
    fun <T> refreshButtonDecorator(): SingleTransformer<T, T> = SingleTransformer<T, T> { upstream ->
        upstream.doOnSubscribe(Consumer<Disposable> { onRetry() })
            .doOnError { if (hasRetryableError()) onRetryFailed() }
    }

    fun onRetryFailed()
}
