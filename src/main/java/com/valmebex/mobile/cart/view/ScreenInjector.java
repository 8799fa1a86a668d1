package com.valmebex.mobile.cart.view;

import d.a_2;

public final class ScreenInjector {

    /**
     * Stores the presenter provider on the view; no presenter is created here.
     */
    public static void inject(HomeViewImpl instance, a_2<HomePresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
