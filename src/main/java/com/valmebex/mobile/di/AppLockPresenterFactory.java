/*
 * Supplies PinLockPresenter objects for injection. Each get() pulls an AppLockManager from
 * appLockPrefsProvider and hands it to the static provideAppLockPresenter. That method calls
 * AppModule's provideAppLockService and throws NullPointerException when it returns null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinLockPresenter;
import com.valmebex.mobile.applock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<AppLockManager> appLockPrefsProvider;

    public AppLockPresenterFactory(AppModule repositoryModule,
                                   Provider<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockPresenterFactory create(
            AppModule repositoryModule,
            Provider<AppLockManager> appLockPrefsProvider) {
        return new AppLockPresenterFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinLockPresenter provideAppLockPresenter(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        return Preconditions.checkNotNull(repositoryModule.provideAppLockService(appLockPrefs));
    }

    @Override
    public PinLockPresenter get() {
        // The provider is consulted on every call, so no instance is kept here.
        return provideAppLockPresenter(repositoryModule, appLockPrefsProvider.get());
    }
}
