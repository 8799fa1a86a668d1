package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.verify.PhoneVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PhoneVerifyPresenter from the activity.verify package, built from Gson,
 * AppPreferences and ApiService. Each get() pulls all three from their providers and calls the
 * static providePresenter. That method delegates to AppModule's provideVerifyViewModel and throws
 * NullPointerException if it returns null.
 */
public final class VerifyPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Gson> gsonProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ApiService> accountProvider;

    public VerifyPresenterFactory(AppModule repositoryModule,
                                  Provider<Gson> gsonProvider, Provider<AppPreferences> sessionProvider,
                                  Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor; it adds no caching.
     */
    public static VerifyPresenterFactory create(AppModule repositoryModule,
                                                Provider<Gson> gsonProvider,
                                                Provider<AppPreferences> sessionProvider, Provider<ApiService> accountProvider) {
        return new VerifyPresenterFactory(repositoryModule, gsonProvider,
                sessionProvider, accountProvider);
    }

    /**
     * Forwards gson, session and account in the order provideVerifyViewModel takes them.
     */
    public static PhoneVerifyPresenter providePresenter(
            AppModule repositoryModule, Gson gson, AppPreferences session,
            ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.provideVerifyViewModel(gson, session, account));
    }

    @Override
    public PhoneVerifyPresenter get() {
        // The three providers are consulted on every call, in argument order.
        return providePresenter(repositoryModule, gsonProvider.get(),
                sessionProvider.get(), accountProvider.get());
    }
}
