/*
 * Supplies Android SharedPreferences by passing a Context from its provider to
 * AppModule2.providePreferences, through the static provideSharedPreferences that get() delegates
 * to.
 */
package com.valmebex.mobile.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
    private final AppModule2 module;

    private final Provider<Context> context;

    public SharedPreferencesFactory(AppModule2 module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static SharedPreferencesFactory create(AppModule2 module, Provider<Context> context) {
        return new SharedPreferencesFactory(module, context);
    }

    public static SharedPreferences provideSharedPreferences(AppModule2 module, Context context) {
        return Preconditions.checkNotNull(module.providePreferences(context));
    }

    @Override
    public SharedPreferences get() {
        // No instance is held here; each call asks the module again, so whether the same
        // SharedPreferences object comes back depends on the module.
        return provideSharedPreferences(module, context.get());
    }
}
