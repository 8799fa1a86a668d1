package com.valmebex.mobile.di;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the f_2 Gson instance that the presenter and Retrofit factories receive through
 * gsonProvider.
 */
public final class GsonFactory implements a_2 {
    private final AppModule2 appComponent;

    public GsonFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    public static GsonFactory create(AppModule2 appComponent) {
        return new GsonFactory(appComponent);
    }

    public static f_2 provideGson(AppModule2 appComponent) {
        return b_2.c(appComponent.createGson());
    }

    @Override
    public f_2 get() {
        return provideGson(appComponent);
    }
}
