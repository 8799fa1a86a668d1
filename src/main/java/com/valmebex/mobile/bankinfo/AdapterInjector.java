package com.valmebex.mobile.bankinfo;

import d.a_2;

public final class AdapterInjector {

    /**
     * Stores the provider itself, so each presenter is obtained later.
     */
    public static void injectObserver(BankInfoFragment fragment, a_2<BankInfoPresenter> presenterProvider) {
        fragment.presenterProvider = presenterProvider;
    }

}
