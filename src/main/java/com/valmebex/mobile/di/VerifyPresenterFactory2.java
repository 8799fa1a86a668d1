/*
 * Supplies a CodeVerifyPresenter from AppModule.provideProfileRequestSmsViewModel, given Gson, an
 * ApiService and AppPreferences drawn from three providers. On each call, get() resolves them in
 * that order and hands them to the static provideVerifyPresenter, which calls the module.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.profile.verify.CodeVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyPresenterFactory2 implements Provider<CodeVerifyPresenter> {
    private final AppModule module;

    private final Provider<Gson> gson;

    /**
     * Provider of the ApiService, the module's second argument.
     */
    private final Provider<ApiService> config;

    private final Provider<AppPreferences> userRepository;

    public VerifyPresenterFactory2(AppModule module, Provider<Gson> gson, Provider<ApiService> config, Provider<AppPreferences> userRepository) {
        this.module = module;
        this.gson = gson;
        this.config = config;
        this.userRepository = userRepository;
    }

    public static VerifyPresenterFactory2 create(AppModule module, Provider<Gson> gson, Provider<ApiService> config, Provider<AppPreferences> userRepository) {
        return new VerifyPresenterFactory2(module, gson, config, userRepository);
    }

    /**
     * Throws NullPointerException instead of returning null when the module returns null; it can
     * be used directly when all three values are at hand.
     */
    public static CodeVerifyPresenter provideVerifyPresenter(AppModule module, Gson gson, ApiService config, AppPreferences userRepository) {
        return Preconditions.checkNotNull(module.provideProfileRequestSmsViewModel(gson, config, userRepository));
    }

    @Override
    public CodeVerifyPresenter get() {
        return provideVerifyPresenter(module, gson.get(), config.get(), userRepository.get());
    }
}
