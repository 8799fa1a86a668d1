package com.valmebex.mobile.activity

import e.a.y.c_2
import e.a.z.e_2

interface ErrorAwareView : ProfileSessionView {
    /**
     * Defaults to true, so onRetryFailed runs on every error unless overridden.
     */
    fun hasRetryableError(): Boolean = true

    fun onRetry()

    // Calls onRetry on subscribe and onRetryFailed on error
    fun <T> retryOnError(): e.a.w<T, T> = e.a.w<T, T> { upstream ->
        upstream.h(e_2<c_2> { onRetry() })
            .g { if (hasRetryableError()) onRetryFailed() }
    }

    fun onRetryFailed()
}
