package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinUnlockPresenter;
import com.valmebex.mobile.applock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for PinUnlockPresenter, created from the shared AppLockManager.
 */
public final class AppLockViewModelFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<AppLockManager> appLockPrefsProvider;

    public AppLockViewModelFactory(AppModule repositoryModule,
                                   a_2<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockViewModelFactory create(AppModule repositoryModule,
                                                 a_2<AppLockManager> appLockPrefsProvider) {
        return new AppLockViewModelFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinUnlockPresenter provideAppLockViewModel(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        // The module method provideAppLockSettings is what returns the unlock presenter.
        return b_2.c(repositoryModule.provideAppLockSettings(appLockPrefs));
    }

    @Override
    public PinUnlockPresenter get() {
        return provideAppLockViewModel(repositoryModule, appLockPrefsProvider.get());
    }
}
