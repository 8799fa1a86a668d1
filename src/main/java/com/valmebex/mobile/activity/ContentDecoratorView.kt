/*
 * Lets a presenter switch a screen between its loading and content states. The show and hide pairs
 * are separate, and contentDecorator uses only the content pair.
 */
package com.valmebex.mobile.activity

import io.reactivex.SingleTransformer

interface ContentDecoratorView {
    fun showScreenProgress()

    fun hideScreenProgress()

    fun showScreenContent()

    fun hideScreenContent()

    // Hides the content on subscribe and shows it again once the data has arrived
    fun <T> contentDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe { hideScreenContent() }
            .doOnSuccess { showScreenContent() }
    }
}
