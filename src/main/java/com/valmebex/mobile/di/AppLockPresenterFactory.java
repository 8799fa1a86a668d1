package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinLockPresenter;
import com.valmebex.mobile.applock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for PinLockPresenter. It builds the presenter from the AppLockManager that the injected
 * provider supplies.
 */
public final class AppLockPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<AppLockManager> appLockPrefsProvider;

    public AppLockPresenterFactory(AppModule repositoryModule,
                                   a_2<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockPresenterFactory create(
            AppModule repositoryModule,
            a_2<AppLockManager> appLockPrefsProvider) {
        return new AppLockPresenterFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinLockPresenter provideAppLockPresenter(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        // The module's provideAppLockService is the method that builds the PinLockPresenter.
        return b_2.c(repositoryModule.provideAppLockService(appLockPrefs));
    }

    @Override
    public PinLockPresenter get() {
        return provideAppLockPresenter(repositoryModule, appLockPrefsProvider.get());
    }
}
