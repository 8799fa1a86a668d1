package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.PaymentPresenter;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;

/**
 * Static helper only, with no provider instance. It builds the form.field PaymentPresenter from
 * the preferences.
 */
public final class AccountStoreFactory {
    public static PaymentPresenter provideAccountStore(
            AppModule repositoryModule, AppPreferences session) {
        return b_2.c(repositoryModule.provideContactsViewModel(session));
    }
}
