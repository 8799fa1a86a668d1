package com.valmebex.mobile.di;

import android.content.Context;

import d.b.b_2;

import f.a.a_2;

/**
 * Exposes the Context from AppModule2. Other factories use it as their contextProvider.
 */
public final class ContextFactory implements a_2 {
    private final AppModule2 appComponent;

    public ContextFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    public static ContextFactory create(AppModule2 appComponent) {
        return new ContextFactory(appComponent);
    }

    public static Context provideContext(
            AppModule2 appComponent) {
        return b_2.c(appComponent.getContext());
    }

    @Override
    public Context get() {
        return provideContext(appComponent);
    }
}
