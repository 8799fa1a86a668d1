// Stand-in for the Facebook SDK's com.facebook.internal.instrument.crashshield.CrashShieldHandler, as
// com/facebook/share/a/b_2.java calls it (plain: the crash shield is off, so no object is ever
// marked crashing and a caught error is only dropped).
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Throwable e, Object o) {
    }
}
