/*
 * Supplies AddressBookViewModel objects for injection. get() pulls an ApiService from
 * accountProvider when it is called and passes it to the static provideAddressPresenter. That
 * method asks AppModule's provideAddressBookViewModel and throws NullPointerException if the
 * module returns null.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.address.AddressBookViewModel;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<ApiService> accountProvider;

    public AddressPresenterFactory(AppModule repositoryModule,
                                   Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor; it adds no caching.
     */
    public static AddressPresenterFactory create(
            AppModule repositoryModule, Provider<ApiService> accountProvider) {
        return new AddressPresenterFactory(repositoryModule, accountProvider);
    }

    public static AddressBookViewModel provideAddressPresenter(
            AppModule repositoryModule, ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.provideAddressBookViewModel(account));
    }

    @Override
    public AddressBookViewModel get() {
        // A fresh ApiService is requested on every get(), so sharing depends on what
        // accountProvider returns.
        return provideAddressPresenter(repositoryModule, accountProvider.get());
    }
}
