package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.verify.PhoneVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the PhoneVerifyPresenter in activity.verify. The profile.verify package has a class
 * of the same name that a different factory supplies.
 */
public final class VerifyPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<f_2> gsonProvider;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ApiService> accountProvider;

    public VerifyPresenterFactory(AppModule repositoryModule,
                                  a_2<f_2> gsonProvider, a_2<AppPreferences> sessionProvider,
                                  a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static VerifyPresenterFactory create(AppModule repositoryModule,
                                                a_2<f_2> gsonProvider,
                                                a_2<AppPreferences> sessionProvider, a_2<ApiService> accountProvider) {
        return new VerifyPresenterFactory(repositoryModule, gsonProvider,
                sessionProvider, accountProvider);
    }

    public static PhoneVerifyPresenter providePresenter(
            AppModule repositoryModule, f_2 gson, AppPreferences session,
            ApiService account) {
        // The arguments are passed in the order gson, session, account, matching
        // provideVerifyViewModel.
        return b_2.c(repositoryModule.provideVerifyViewModel(gson, session, account));
    }

    @Override
    public PhoneVerifyPresenter get() {
        return providePresenter(repositoryModule, gsonProvider.get(),
                sessionProvider.get(), accountProvider.get());
    }
}
