package com.valmebex.mobile.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valmebex.mobile.util.PhoneUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Broadcast receiver for messages delivered by the SMS Retriever API.
 * @param listener called with the text extracted from a retrieved message.
 */
class SmsReceiver(private val listener: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                // toString turns a missing extra into the text "null", which has no digits and is
                // then dropped by the blank check.
                val message: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE].toString()
                // A message with no period yields empty text, which the blank check drops.
                val messageBody = PhoneUtils.stripNonDigits(message.substringBefore(".", ""))
                if (messageBody.isNotBlank()) {
                    listener(messageBody)
                }
            }
        }
    }
}
