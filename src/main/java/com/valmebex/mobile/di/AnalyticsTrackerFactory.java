/*
 * Builds an AppLockManager on demand by asking ActivityGuardModule.provideActivityGuard for one,
 * using an Application and AppPreferences taken from their providers. The static
 * provideAnalyticsTracker makes the actual call, so it can be used without a factory instance.
 * get() only resolves the two providers and delegates to it.
 */
package com.valmebex.mobile.di;

import android.app.Application;

import com.valmebex.mobile.applock.AppLockManager;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Provider<AppLockManager> {
    private final ActivityGuardModule sdkModule;

    private final Provider<Application> application;

    private final Provider<AppPreferences> userRepository;

    public AnalyticsTrackerFactory(ActivityGuardModule sdkModule, Provider<Application> application, Provider<AppPreferences> userRepository) {
        this.sdkModule = sdkModule;
        this.application = application;
        this.userRepository = userRepository;
    }

    public static AnalyticsTrackerFactory create(ActivityGuardModule sdkModule, Provider<Application> application, Provider<AppPreferences> userRepository) {
        return new AnalyticsTrackerFactory(sdkModule, application, userRepository);
    }

    /**
     * If the module method returns null, this throws NullPointerException instead of returning
     * null.
     */
    public static AppLockManager provideAnalyticsTracker(ActivityGuardModule sdkModule, Application application, AppPreferences userRepository) {
        return Preconditions.checkNotNull(sdkModule.provideActivityGuard(application, userRepository));
    }

    @Override
    public AppLockManager get() {
        return provideAnalyticsTracker(sdkModule, application.get(), userRepository.get());
    }
}
