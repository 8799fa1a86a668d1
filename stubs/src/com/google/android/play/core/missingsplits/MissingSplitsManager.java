// Stand-in for Play Core's com.google.android.play.core.missingsplits.MissingSplitsManager.
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    boolean disableAppIfMissingRequiredSplits();
}
