package com.valmebex.mobile.sms

import android.app.Activity
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Starts the SMS Retriever client and registers a receiver for the retrieved messages.
 */
class SmsRetrieverManager(private val activity: Activity, private val listener: (String) -> Unit) {

    private var receiver: SmsReceiver? = null

    /**
     * Starts the retriever client, then registers a receiver for its broadcast action; calling
     * twice replaces the reference and leaves the first receiver registered.
     */
    fun start() {
        val client = SmsRetriever.getClient(activity)
        client.startSmsRetriever()
        receiver = SmsReceiver(listener)
        activity.registerReceiver(receiver, IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }, SmsRetriever.SEND_PERMISSION, null)
    }

    fun stop() {
        try {
            // Before start there is no receiver, so there is nothing to unregister.
            val receiver = receiver ?: return
            activity.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // the receiver was not registered
        }
    }
}
