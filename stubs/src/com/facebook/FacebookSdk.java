// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (plain: no app id, no network; nothing
// to initialise).
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * The flag is ignored here; in the Facebook SDK it is stored and decides whether the SDK
     * starts itself automatically.
     */
    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void fullyInitialize() {
    }
}
