/*
 * Callbacks the presenter uses to drive the web screen, on top of NoInternetView.
 */
package com.valmebex.mobile.activity.hanpass

import android.net.Uri

import com.valmebex.mobile.activity.NoInternetView

interface HanpassView : NoInternetView {
    fun setPhone(phone: String)

    fun loadUrl(url: String)

    fun onImageSelected(uri: Uri)

    fun openMarket()
}
