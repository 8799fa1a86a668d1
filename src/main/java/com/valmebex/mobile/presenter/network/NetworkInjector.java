/*
 * Fills a ProductsFragment with a Gson instance and a lazy ProductsPresenter provider. The two
 * static setters touch different fields, so they can run in either order.
 */
package com.valmebex.mobile.presenter.network;

import com.google.gson.Gson;

import dagger.Lazy;

public final class NetworkInjector {

    public static void injectGson(ProductsFragment instance, Gson json) {

        instance.gson = json;
    }

    public static void injectCallback(ProductsFragment instance,
                                      Lazy<ProductsPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }


}
