package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.profile.verify.PhoneVerifyPresenter;
import com.valmebex.mobile.api.ApiService;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PhoneVerifyPresenter from the activity.profile.verify package, built from Gson and
 * ApiService. Each get() pulls both from their providers and calls the static
 * provideProfileVerifyPresenter. That method delegates to AppModule's
 * provideProfileVerifyViewModel and throws NullPointerException if it returns null.
 */
public final class ProfileVerifyPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> accountProvider;

    public ProfileVerifyPresenterFactory(AppModule repositoryModule,
                                         Provider<Gson> gsonProvider,
                                         Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor with no caching.
     */
    public static ProfileVerifyPresenterFactory create(
            AppModule repositoryModule, Provider<Gson> gsonProvider,
            Provider<ApiService> accountProvider) {
        return new ProfileVerifyPresenterFactory(repositoryModule, gsonProvider,
                accountProvider);
    }

    public static PhoneVerifyPresenter provideProfileVerifyPresenter(
            AppModule repositoryModule, Gson gson, ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.provideProfileVerifyViewModel(gson, account));
    }

    @Override
    public PhoneVerifyPresenter get() {
        // Gson is resolved before ApiService, matching provideProfileVerifyViewModel's argument
        // order.
        return provideProfileVerifyPresenter(repositoryModule, gsonProvider.get(),
                accountProvider.get());
    }
}
