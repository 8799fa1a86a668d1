/*
 * Has no provider dependencies: each get() calls AppModule2's createGson through provideGson,
 * which throws NullPointerException if it returns null.
 */
package com.valmebex.mobile.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Gson instance that the presenter and Retrofit factories receive through
 * gsonProvider.
 */
public final class GsonFactory implements Provider {
    private final AppModule2 appComponent;

    public GsonFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    public static GsonFactory create(AppModule2 appComponent) {
        return new GsonFactory(appComponent);
    }

    public static Gson provideGson(AppModule2 appComponent) {
        return Preconditions.checkNotNull(appComponent.createGson());
    }

    @Override
    public Gson get() {
        return provideGson(appComponent);
    }
}
