/*
 * Assigns a lazy CategoryPresenter provider to a CategoryActivity, so the presenter is built on
 * the first Lazy get.
 */
package com.valmebex.mobile.market.activity;

import dagger.Lazy;

public final class CategoryActivityInjector {

    public static void inject(CategoryActivity instance,
                              Lazy<CategoryPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
