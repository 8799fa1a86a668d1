package com.valmebex.mobile.di;

import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the retrofit2.r instance. It takes the client from okHttpProvider, so asking for
 * Retrofit also builds its client through that provider.
 */
public final class RetrofitFactory implements a_2 {
    private final NetworkModule networkModule;

    private final a_2<f_2> gsonProvider;

    private final a_2<g.x> okHttpProvider;

    private final a_2<AppPreferences> sessionProvider;

    public RetrofitFactory(NetworkModule networkModule, a_2<f_2> gsonProvider,
                           a_2<g.x> okHttpProvider,
                           a_2<AppPreferences> sessionProvider) {
        this.networkModule = networkModule;
        this.gsonProvider = gsonProvider;
        this.okHttpProvider = okHttpProvider;
        this.sessionProvider = sessionProvider;
    }

    public static RetrofitFactory create(NetworkModule networkModule,
                                         a_2<f_2> gsonProvider, a_2<g.x> okHttpProvider,
                                         a_2<AppPreferences> sessionProvider) {
        return new RetrofitFactory(networkModule, gsonProvider, okHttpProvider,
                sessionProvider);
    }

    public static retrofit2.r provideRetrofit(NetworkModule networkModule,
                                              f_2 gson, g.x okHttpClient, AppPreferences session) {
        // Argument order matters: gson, client, session, matching createRetrofit.
        return b_2.c(networkModule.createRetrofit(gson, okHttpClient, session));
    }

    @Override
    public retrofit2.r get() {
        return provideRetrofit(networkModule, gsonProvider.get(),
                okHttpProvider.get(), sessionProvider.get());
    }
}
