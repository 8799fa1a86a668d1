/*
 * Assigns a lazy MarketPresenter provider to a MarketActivity, so the presenter is built on the
 * first Lazy get.
 */
package com.valmebex.mobile.market.activity;

import dagger.Lazy;

public final class MarketActivityInjector {

    public static void inject(MarketActivity instance,
                              Lazy<MarketPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
