// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (plain: no app id, no network).
package com.facebook;

public final class FacebookSdk {

    private static volatile boolean autoInitEnabled;
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void fullyInitialize() {
        initialized = true;
    }
}
