/*
 * get() resolves Gson, OkHttpClient and AppPreferences from their providers on each call and
 * passes them to the static provideRetrofit. That method calls NetworkModule's createRetrofit and
 * throws NullPointerException on a null result. Because the client comes from okHttpProvider, each
 * get() also pulls a client from that provider.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provider for the Retrofit instance. It takes the client from okHttpProvider, so asking for
 * Retrofit also builds its client through that provider.
 */
public final class RetrofitFactory implements Provider {
    private final NetworkModule networkModule;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpProvider;

    private final Provider<AppPreferences> sessionProvider;

    public RetrofitFactory(NetworkModule networkModule, Provider<Gson> gsonProvider,
                           Provider<OkHttpClient> okHttpProvider,
                           Provider<AppPreferences> sessionProvider) {
        this.networkModule = networkModule;
        this.gsonProvider = gsonProvider;
        this.okHttpProvider = okHttpProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static equivalent of the constructor with no caching.
     */
    public static RetrofitFactory create(NetworkModule networkModule,
                                         Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider,
                                         Provider<AppPreferences> sessionProvider) {
        return new RetrofitFactory(networkModule, gsonProvider, okHttpProvider,
                sessionProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule networkModule,
                                              Gson gson, OkHttpClient okHttpClient, AppPreferences session) {
        // Argument order gson, okHttpClient, session must match createRetrofit.
        return Preconditions.checkNotNull(networkModule.createRetrofit(gson, okHttpClient, session));
    }

    @Override
    public Retrofit get() {
        // The client is requested between Gson and the session, so a failure building it stops the
        // call before the session is resolved.
        return provideRetrofit(networkModule, gsonProvider.get(),
                okHttpProvider.get(), sessionProvider.get());
    }
}
