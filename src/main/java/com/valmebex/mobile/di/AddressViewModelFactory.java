/*
 * Supplies AddressPresenter objects built from a Context and an ApiService. Both come from their
 * providers at each get() and go to the static provideAddressViewModel. That method calls
 * AppModule's provideAddressDetailsViewModel and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.activity.address.AddressPresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressViewModelFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Context> contextProvider;

    private final Provider<ApiService> accountProvider;

    public AddressViewModelFactory(AppModule repositoryModule,
                                   Provider<Context> contextProvider, Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor with no caching.
     */
    public static AddressViewModelFactory create(
            AppModule repositoryModule, Provider<Context> contextProvider,
            Provider<ApiService> accountProvider) {
        return new AddressViewModelFactory(repositoryModule, contextProvider,
                accountProvider);
    }

    public static AddressPresenter provideAddressViewModel(
            AppModule repositoryModule, Context context, ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.provideAddressDetailsViewModel(context, account));
    }

    @Override
    public AddressPresenter get() {
        // Context is resolved before ApiService, matching the argument order of
        // provideAddressDetailsViewModel.
        return provideAddressViewModel(repositoryModule, contextProvider.get(),
                accountProvider.get());
    }
}
