package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.profile.verify.PhoneVerifyPresenter;
import com.valmebex.mobile.api.ApiService;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the profile.verify PhoneVerifyPresenter. Unlike VerifyPresenterFactory, it takes no
 * preferences.
 */
public final class ProfileVerifyPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<f_2> gsonProvider;

    private final a_2<ApiService> accountProvider;

    public ProfileVerifyPresenterFactory(AppModule repositoryModule,
                                         a_2<f_2> gsonProvider,
                                         a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.accountProvider = accountProvider;
    }

    public static ProfileVerifyPresenterFactory create(
            AppModule repositoryModule, a_2<f_2> gsonProvider,
            a_2<ApiService> accountProvider) {
        return new ProfileVerifyPresenterFactory(repositoryModule, gsonProvider,
                accountProvider);
    }

    public static PhoneVerifyPresenter provideProfileVerifyPresenter(
            AppModule repositoryModule, f_2 gson, ApiService account) {
        return b_2.c(repositoryModule.provideProfileVerifyViewModel(gson, account));
    }

    @Override
    public PhoneVerifyPresenter get() {
        return provideProfileVerifyPresenter(repositoryModule, gsonProvider.get(),
                accountProvider.get());
    }
}
