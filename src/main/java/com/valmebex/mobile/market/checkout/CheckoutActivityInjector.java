package com.valmebex.mobile.market.checkout;

import d.a_2;

public final class CheckoutActivityInjector {

    /**
     * Stores the provider on the activity; the presenter is obtained from it later, not here.
     */
    public static void inject(CheckoutActivity instance,
                              a_2<CheckoutPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
