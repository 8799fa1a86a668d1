package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.login.AuthVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for AuthVerifyPresenter. It resolves Gson, ApiService, preferences and the profile
 * repository on every get() call.
 */
public final class LoginPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<f_2> gsonProvider;

    private final a_2<ApiService> accountProvider;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ProfileRepository> profileServiceProvider;

    public LoginPresenterFactory(AppModule repositoryModule,
                                 a_2<f_2> gsonProvider, a_2<ApiService> accountProvider,
                                 a_2<AppPreferences> sessionProvider,
                                 a_2<ProfileRepository> profileServiceProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.accountProvider = accountProvider;
        this.sessionProvider = sessionProvider;
        this.profileServiceProvider = profileServiceProvider;
    }

    public static LoginPresenterFactory create(AppModule repositoryModule,
                                               a_2<f_2> gsonProvider,
                                               a_2<ApiService> accountProvider,
                                               a_2<AppPreferences> sessionProvider,
                                               a_2<ProfileRepository> profileServiceProvider) {
        return new LoginPresenterFactory(repositoryModule, gsonProvider,
                accountProvider, sessionProvider, profileServiceProvider);
    }

    public static AuthVerifyPresenter provideLoginPresenter(
            AppModule repositoryModule, f_2 gson, ApiService account,
            AppPreferences session, ProfileRepository profileService) {
        // The argument order here is gson, account, session, profile service. It differs from the
        // verify factories, which pass session before account.
        return b_2.c(repositoryModule.provideLoginViewModel(gson, account,
                session, profileService));
    }

    @Override
    public AuthVerifyPresenter get() {
        return provideLoginPresenter(repositoryModule, gsonProvider.get(),
                accountProvider.get(), sessionProvider.get(),
                profileServiceProvider.get());
    }
}
