// Stand-in for Google Play services' com.google.android.gms.auth.api.phone.SmsRetriever (plain: no
// SMS is ever read; a test sends the SMS_RETRIEVED_ACTION broadcast itself, with a Status under
// EXTRA_STATUS and the text under EXTRA_SMS_MESSAGE).
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    /**
     * The activity is ignored and a fresh client is made on every call, whereas the Play services
     * client is bound to the activity passed in.
     */
    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient();
    }
}
