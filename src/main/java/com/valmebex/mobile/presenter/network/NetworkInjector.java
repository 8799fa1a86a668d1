package com.valmebex.mobile.presenter.network;

import com.google.gson.f_2;

import d.a_2;

public final class NetworkInjector {

    /**
     * Assigns the Gson instance to the fragment's field directly, with no null check.
     */
    public static void injectGson(ProductsFragment instance, f_2 json) {

        instance.gson = json;
    }

    /**
     * Stores the provider rather than a presenter, so the fragment decides when the presenter is
     * obtained.
     */
    public static void injectCallback(ProductsFragment instance,
                                      a_2<ProductsPresenter> presenterProvider) {

        instance.presenterProvider = presenterProvider;
    }


}
