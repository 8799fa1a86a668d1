package com.valmebex.mobile.widget

import android.text.TextWatcher

/**
 * Text watcher that has beforeTextChanged and onTextChanged as default methods.
 */
@Suppress("unused")
interface TextChangeListener: TextWatcher {

    /**
     * No-op defaults so implementers only need afterTextChanged.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit
}
