/*
 * Lets a presenter report a failure to the screen as no connection, an unknown error or a server
 * message.
 */
package com.valmebex.mobile.activity

/**
 * Error reports every screen can show; dismissProgress has nothing to hide unless overridden.
 */
interface ErrorView {
    fun reportNoInternet()

    fun showUnknownError()

    fun showErrorMessage(message: String)

    fun dismissProgress() {}
}
