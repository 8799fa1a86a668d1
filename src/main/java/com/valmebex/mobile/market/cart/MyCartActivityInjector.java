/*
 * Fills two fields of a MyCartActivity: the shared Gson instance and a lazy CartPresenter
 * provider. The two static setters touch different fields, so they can be called in either order.
 */
package com.valmebex.mobile.market.cart;

import com.google.gson.Gson;

import dagger.Lazy;

public final class MyCartActivityInjector {

    public static void injectGson(MyCartActivity instance, Gson json) {

        instance.gson = json;
    }

    public static void injectCallback(MyCartActivity instance,
                                      Lazy<CartPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }


}
