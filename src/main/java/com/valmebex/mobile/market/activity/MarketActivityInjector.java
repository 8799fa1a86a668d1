package com.valmebex.mobile.market.activity;

import d.a_2;

public final class MarketActivityInjector {

    /**
     * Stores the provider on the activity; the presenter is obtained from it later, not here.
     */
    public static void inject(MarketActivity instance,
                              a_2<MarketPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
