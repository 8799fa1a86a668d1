// Stand-in for Google Play services' com.google.android.gms.auth.api.phone.SmsRetrieverClient:
// starting does nothing (the app ignores the Task the real one returns, so none is returned here).
package com.google.android.gms.auth.api.phone;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public void startSmsRetriever() {
    }
}
