package com.valmebex.mobile.market.activity;

import d.a_2;

public final class CategoryActivityInjector {

    /**
     * Stores the provider on the activity; the presenter is obtained from it later, not here.
     */
    public static void inject(CategoryActivity instance,
                              a_2<CategoryPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }

}
