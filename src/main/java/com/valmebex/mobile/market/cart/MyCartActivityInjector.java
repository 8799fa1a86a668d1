package com.valmebex.mobile.market.cart;

import com.google.gson.f_2;

import d.a_2;

public final class MyCartActivityInjector {

    /**
     * Assigns the Gson instance to the activity's field directly, with no null check.
     */
    public static void injectGson(MyCartActivity instance, f_2 json) {

        instance.gson = json;
    }

    /**
     * Stores the provider rather than a presenter, so the activity decides when the presenter is
     * obtained.
     */
    public static void injectCallback(MyCartActivity instance,
                                      a_2<CartPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }


}
