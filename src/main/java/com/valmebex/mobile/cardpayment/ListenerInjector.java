/*
 * Stores a dagger Lazy presenter provider in a CardPaymentFragment's presenterProvider field, so
 * the presenter is not created until get() is first called on it.
 */
package com.valmebex.mobile.cardpayment;

import dagger.Lazy;

public final class ListenerInjector {

    public static void injectListener(CardPaymentFragment fragment, Lazy<CardPaymentPresenter> presenterProvider) {
        fragment.presenterProvider = presenterProvider;
    }

}
