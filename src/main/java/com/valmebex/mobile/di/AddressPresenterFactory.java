package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.address.AddressBookViewModel;
import com.valmebex.mobile.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for AddressBookViewModel. It depends only on ApiService, which it resolves on every
 * get() call.
 */
public final class AddressPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<ApiService> accountProvider;

    public AddressPresenterFactory(AppModule repositoryModule,
                                   a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.accountProvider = accountProvider;
    }

    public static AddressPresenterFactory create(
            AppModule repositoryModule, a_2<ApiService> accountProvider) {
        return new AddressPresenterFactory(repositoryModule, accountProvider);
    }

    public static AddressBookViewModel provideAddressPresenter(
            AppModule repositoryModule, ApiService account) {
        // The module method returns the address book view model, despite this factory's class
        // name.
        return b_2.c(repositoryModule.provideAddressBookViewModel(account));
    }

    @Override
    public AddressBookViewModel get() {
        return provideAddressPresenter(repositoryModule, accountProvider.get());
    }
}
