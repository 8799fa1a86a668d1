/*
 * Supplies AppPreferences built by AppModule2.providePreferencesUtil from a Context,
 * SharedPreferences and Gson, each drawn from its own provider. get() resolves them in that order
 * and delegates to the static provideUserRepository. That method makes the module call and throws
 * NullPointerException on a null result.
 */
package com.valmebex.mobile.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmebex.mobile.util.AppPreferences;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider<AppPreferences> {
    private final AppModule2 module;

    private final Provider<Context> context;

    /**
     * Provider of the SharedPreferences passed second to the module; SharedPreferencesFactory in
     * this package is one type that can fill this role.
     */
    private final Provider<SharedPreferences> sharedPreferences;

    private final Provider<Gson> gson;

    public UserRepositoryFactory(AppModule2 module, Provider<Context> context, Provider<SharedPreferences> sharedPreferences, Provider<Gson> gson) {
        this.module = module;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    public static UserRepositoryFactory create(AppModule2 module, Provider<Context> context, Provider<SharedPreferences> sharedPreferences, Provider<Gson> gson) {
        return new UserRepositoryFactory(module, context, sharedPreferences, gson);
    }

    public static AppPreferences provideUserRepository(AppModule2 module, Context context, SharedPreferences sharedPreferences, Gson gson) {
        return Preconditions.checkNotNull(module.providePreferencesUtil(context, sharedPreferences, gson));
    }

    @Override
    public AppPreferences get() {
        return provideUserRepository(module, context.get(), sharedPreferences.get(), gson.get());
    }
}
