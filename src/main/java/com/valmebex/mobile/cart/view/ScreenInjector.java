/*
 * Sets the lazily resolved HomePresenter provider on a HomeViewImpl by writing its
 * presenterProvider field directly.
 */
package com.valmebex.mobile.cart.view;

import dagger.Lazy;

public final class ScreenInjector {

    public static void inject(HomeViewImpl instance, Lazy<HomePresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
