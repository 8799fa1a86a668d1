/*
 * Supplies a SettingsPresenter from AppModule.provideSettingsViewModel, given AppPreferences and a
 * LogoutManager drawn from two providers. get() resolves them in that order and delegates to the
 * static provideSettingsPresenter, which makes the module call.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.settings.SettingsPresenter;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Provider<SettingsPresenter> {
    private final AppModule module;

    private final Provider<AppPreferences> userRepository;

    /**
     * Provider of the LogoutManager, passed second to the module; it is queried only after the
     * preferences provider succeeds.
     */
    private final Provider<LogoutManager> callRepository;

    public SettingsPresenterFactory(AppModule module, Provider<AppPreferences> userRepository, Provider<LogoutManager> callRepository) {
        this.module = module;
        this.userRepository = userRepository;
        this.callRepository = callRepository;
    }

    public static SettingsPresenterFactory create(AppModule module, Provider<AppPreferences> userRepository, Provider<LogoutManager> callRepository) {
        return new SettingsPresenterFactory(module, userRepository, callRepository);
    }

    public static SettingsPresenter provideSettingsPresenter(AppModule module, AppPreferences userRepository, LogoutManager callRepository) {
        // A null from the module becomes a NullPointerException, so callers never see null.
        return Preconditions.checkNotNull(module.provideSettingsViewModel(userRepository, callRepository));
    }

    @Override
    public SettingsPresenter get() {
        return provideSettingsPresenter(module, userRepository.get(), callRepository.get());
    }
}
