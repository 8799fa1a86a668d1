/*
 * Assigns a lazy CheckoutPresenter provider to a CheckoutActivity, so the presenter is built on
 * the first Lazy get.
 */
package com.valmebex.mobile.market.checkout;

import dagger.Lazy;

public final class CheckoutActivityInjector {

    public static void inject(CheckoutActivity instance,
                              Lazy<CheckoutPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
