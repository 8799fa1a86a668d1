package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.login.AuthVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AuthVerifyPresenter objects from four dependencies: Gson, ApiService, AppPreferences
 * and ProfileRepository. Each get() pulls all four from their providers and passes them to the
 * static provideLoginPresenter. That method calls AppModule's provideLoginViewModel and throws
 * NullPointerException if it returns null. Callers that already hold the dependencies can call
 * provideLoginPresenter directly.
 */
public final class LoginPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> accountProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ProfileRepository> profileServiceProvider;

    public LoginPresenterFactory(AppModule repositoryModule,
                                 Provider<Gson> gsonProvider, Provider<ApiService> accountProvider,
                                 Provider<AppPreferences> sessionProvider,
                                 Provider<ProfileRepository> profileServiceProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.accountProvider = accountProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
    }

    /**
     * Static equivalent of the constructor; the provider order matches the fields.
     */
    public static LoginPresenterFactory create(AppModule repositoryModule,
                                               Provider<Gson> gsonProvider,
                                               Provider<ApiService> accountProvider,
                                               Provider<AppPreferences> sessionProvider,
                                               Provider<ProfileRepository> profileServiceProvider) {
        return new LoginPresenterFactory(repositoryModule, gsonProvider,
                accountProvider, sessionProvider, profileServiceProvider);
    }

    /**
     * Argument order gson, account, session, profileService is passed unchanged to
     * provideLoginViewModel, so reordering parameters here must be matched there.
     */
    public static AuthVerifyPresenter provideLoginPresenter(
            AppModule repositoryModule, Gson gson, ApiService account,
            AppPreferences session, ProfileRepository profileService) {
        return Preconditions.checkNotNull(repositoryModule.provideLoginViewModel(gson, account,
                session, profileService));
    }

    @Override
    public AuthVerifyPresenter get() {
        // All four providers are consulted on every call, left to right, before the module method
        // runs.
        return provideLoginPresenter(repositoryModule, gsonProvider.get(),
                accountProvider.get(), sessionProvider.get(),
                profileServiceProvider.get());
    }
}
