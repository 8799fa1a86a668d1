// Stand-in for Play Core's com.google.android.play.core.missingsplits.MissingSplitsManagerFactory:
// the app is built as one whole APK here, so no split is ever missing and nothing is disabled.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {

    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return () -> false;
    }
}
