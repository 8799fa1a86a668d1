/*
 * Hands a dagger Lazy presenter provider to a BankInfoFragment by writing its presenterProvider
 * field directly; the fragment class sits in this package, so the field needs no public access.
 */
package com.valmebex.mobile.bankinfo;

import dagger.Lazy;

public final class AdapterInjector {

    public static void injectObserver(BankInfoFragment fragment, Lazy<BankInfoPresenter> presenterProvider) {
        fragment.presenterProvider = presenterProvider;
    }

}
