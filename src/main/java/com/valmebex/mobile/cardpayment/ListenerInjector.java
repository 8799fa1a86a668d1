package com.valmebex.mobile.cardpayment;

import d.a_2;

public final class ListenerInjector {

    /**
     * Stores the provider itself, so each presenter is obtained later.
     */
    public static void injectListener(CardPaymentFragment fragment, a_2<CardPaymentPresenter> presenterProvider) {
        fragment.presenterProvider = presenterProvider;
    }

}
