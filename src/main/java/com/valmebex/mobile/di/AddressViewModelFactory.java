package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.address.AddressPresenter;
import com.valmebex.mobile.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the address details presenter. It needs a Context as well as ApiService, and
 * resolves both on every get() call.
 */
public final class AddressViewModelFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<Context> contextProvider;

    private final a_2<ApiService> accountProvider;

    public AddressViewModelFactory(AppModule repositoryModule,
                                   a_2<Context> contextProvider, a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
    }

    public static AddressViewModelFactory create(
            AppModule repositoryModule, a_2<Context> contextProvider,
            a_2<ApiService> accountProvider) {
        return new AddressViewModelFactory(repositoryModule, contextProvider,
                accountProvider);
    }

    public static AddressPresenter provideAddressViewModel(
            AppModule repositoryModule, Context context, ApiService account) {
        // The argument order is context then account.
        return b_2.c(repositoryModule.provideAddressDetailsViewModel(context, account));
    }

    @Override
    public AddressPresenter get() {
        return provideAddressViewModel(repositoryModule, contextProvider.get(),
                accountProvider.get());
    }
}
