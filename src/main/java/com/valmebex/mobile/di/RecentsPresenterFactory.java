/*
 * Supplies a CardPaymentPresenter produced by AppModule.provideNewsRepository from Gson, an
 * ApiService, AppPreferences and a ProfileRepository. On every call, get() resolves the four
 * providers in that order and passes the results to the static provideRecentsPresenter. That
 * method calls the module and throws NullPointerException if it returns null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.cardpayment.CardPaymentPresenter;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentsPresenterFactory implements Provider<CardPaymentPresenter> {
    private final AppModule module;

    private final Provider<Gson> gson;

    private final Provider<ApiService> config;

    private final Provider<AppPreferences> userRepository;

    /**
     * Provider of the ProfileRepository, the module's fourth argument.
     */
    private final Provider<ProfileRepository> dialerStore;

    public RecentsPresenterFactory(AppModule module, Provider<Gson> gson, Provider<ApiService> config, Provider<AppPreferences> userRepository, Provider<ProfileRepository> dialerStore) {
        this.module = module;
        this.gson = gson;
        this.config = config;
        this.userRepository = userRepository;
        this.dialerStore = dialerStore;
    }

    public static RecentsPresenterFactory create(AppModule module, Provider<Gson> gson, Provider<ApiService> config, Provider<AppPreferences> userRepository, Provider<ProfileRepository> dialerStore) {
        return new RecentsPresenterFactory(module, gson, config, userRepository, dialerStore);
    }

    public static CardPaymentPresenter provideRecentsPresenter(AppModule module, Gson gson, ApiService config, AppPreferences userRepository, ProfileRepository dialerStore) {
        return Preconditions.checkNotNull(module.provideNewsRepository(gson, config, userRepository, dialerStore));
    }

    @Override
    public CardPaymentPresenter get() {
        // If any provider throws, the later ones are not queried and the module is not called,
        // because Java evaluates arguments left to right.
        return provideRecentsPresenter(module, gson.get(), config.get(), userRepository.get(), dialerStore.get());
    }
}
