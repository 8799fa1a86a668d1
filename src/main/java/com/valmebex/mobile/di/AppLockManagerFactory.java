package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinLockManagePresenter;
import com.valmebex.mobile.applock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for PinLockManagePresenter, which is built from the AppLockManager.
 */
public final class AppLockManagerFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<AppLockManager> appLockPrefsProvider;

    public AppLockManagerFactory(AppModule repositoryModule,
                                 a_2<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockManagerFactory create(
            AppModule repositoryModule,
            a_2<AppLockManager> appLockPrefsProvider) {
        return new AppLockManagerFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinLockManagePresenter provideAppLockManager(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        // The module method named provideAppLockViewModel is what returns the manage presenter.
        return b_2.c(repositoryModule.provideAppLockViewModel(appLockPrefs));
    }

    @Override
    public PinLockManagePresenter get() {
        return provideAppLockManager(repositoryModule, appLockPrefsProvider.get());
    }
}
