/*
 * Supplies PinUnlockPresenter objects for injection. Each get() takes a current AppLockManager
 * from appLockPrefsProvider and passes it to the static provideAppLockViewModel. That method asks
 * AppModule's provideAppLockSettings and throws NullPointerException if the result is null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinUnlockPresenter;
import com.valmebex.mobile.applock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockViewModelFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<AppLockManager> appLockPrefsProvider;

    public AppLockViewModelFactory(AppModule repositoryModule,
                                   Provider<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockViewModelFactory create(AppModule repositoryModule,
                                                 Provider<AppLockManager> appLockPrefsProvider) {
        return new AppLockViewModelFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinUnlockPresenter provideAppLockViewModel(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        return Preconditions.checkNotNull(repositoryModule.provideAppLockSettings(appLockPrefs));
    }

    @Override
    public PinUnlockPresenter get() {
        // Nothing is cached, so each call resolves the AppLockManager again.
        return provideAppLockViewModel(repositoryModule, appLockPrefsProvider.get());
    }
}
