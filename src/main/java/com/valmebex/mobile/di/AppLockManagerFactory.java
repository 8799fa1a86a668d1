/*
 * Supplies PinLockManagePresenter objects for injection. get() resolves an AppLockManager from
 * appLockPrefsProvider on each call and passes it to the static provideAppLockManager. That method
 * delegates to AppModule's provideAppLockViewModel and throws NullPointerException if the module
 * returns null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.applock.PinLockManagePresenter;
import com.valmebex.mobile.applock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockManagerFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<AppLockManager> appLockPrefsProvider;

    public AppLockManagerFactory(AppModule repositoryModule,
                                 Provider<AppLockManager> appLockPrefsProvider) {
        this.repositoryModule = repositoryModule;
        this.appLockPrefsProvider = appLockPrefsProvider;
    }

    public static AppLockManagerFactory create(
            AppModule repositoryModule,
            Provider<AppLockManager> appLockPrefsProvider) {
        return new AppLockManagerFactory(repositoryModule, appLockPrefsProvider);
    }

    public static PinLockManagePresenter provideAppLockManager(
            AppModule repositoryModule, AppLockManager appLockPrefs) {
        return Preconditions.checkNotNull(repositoryModule.provideAppLockViewModel(appLockPrefs));
    }

    @Override
    public PinLockManagePresenter get() {
        // The AppLockManager is pulled at call time, not when the factory is built.
        return provideAppLockManager(repositoryModule, appLockPrefsProvider.get());
    }
}
