/*
 * Supplies a SplashPresenter by passing AppPreferences from its provider to
 * AppModule.provideSplashViewModel through the static provideSplashPresenter.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.splash.SplashPresenter;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Provider<SplashPresenter> {
    private final AppModule module;

    private final Provider<AppPreferences> userRepository;

    public SplashPresenterFactory(AppModule module, Provider<AppPreferences> userRepository) {
        this.module = module;
        this.userRepository = userRepository;
    }

    public static SplashPresenterFactory create(AppModule module, Provider<AppPreferences> userRepository) {
        return new SplashPresenterFactory(module, userRepository);
    }

    /**
     * The module call behind get(); a null result becomes a NullPointerException rather than being
     * returned.
     */
    public static SplashPresenter provideSplashPresenter(AppModule module, AppPreferences userRepository) {
        return Preconditions.checkNotNull(module.provideSplashViewModel(userRepository));
    }

    @Override
    public SplashPresenter get() {
        // The preferences provider is queried on every call, and nothing is cached.
        return provideSplashPresenter(module, userRepository.get());
    }
}
