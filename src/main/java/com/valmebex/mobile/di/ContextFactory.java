/*
 * Hands out the Context held by AppModule2: each get() calls provideAppContext through the static
 * provideContext, which throws NullPointerException if it returns null.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
    private final AppModule2 appComponent;

    public ContextFactory(AppModule2 appComponent) {
        this.appComponent = appComponent;
    }

    public static ContextFactory create(AppModule2 appComponent) {
        return new ContextFactory(appComponent);
    }

    public static Context provideContext(
            AppModule2 appComponent) {
        return Preconditions.checkNotNull(appComponent.provideAppContext());
    }

    @Override
    public Context get() {
        return provideContext(appComponent);
    }
}
