/*
 * Exposes one static helper that turns an AppPreferences session into a PaymentPresenter via
 * AppModule's provideContactsViewModel and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.PaymentPresenter;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

public final class AccountStoreFactory {
    public static PaymentPresenter provideAccountStore(
            AppModule repositoryModule, AppPreferences session) {
        return Preconditions.checkNotNull(repositoryModule.provideContactsViewModel(session));
    }
}
