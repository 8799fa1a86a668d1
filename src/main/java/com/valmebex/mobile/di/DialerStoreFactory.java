/*
 * Supplies a BankRepository by asking DataModule.provideMarketRepository for one, given a Context
 * and an ApiService from their providers. The static provideDialerStore makes the module call and
 * does the null check. get() only resolves the two providers in argument order, context first and
 * then the ApiService.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.profile.BankRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialerStoreFactory implements Provider<BankRepository> {
    private final DataModule databaseModule;

    private final Provider<Context> context;

    private final Provider<ApiService> config;

    public DialerStoreFactory(DataModule databaseModule, Provider<Context> context, Provider<ApiService> config) {
        this.databaseModule = databaseModule;
        this.context = context;
        this.config = config;
    }

    public static DialerStoreFactory create(DataModule databaseModule, Provider<Context> context, Provider<ApiService> config) {
        return new DialerStoreFactory(databaseModule, context, config);
    }

    /**
     * Throws NullPointerException when the module returns null, so this never returns null.
     */
    public static BankRepository provideDialerStore(DataModule databaseModule, Context context, ApiService config) {
        return Preconditions.checkNotNull(databaseModule.provideMarketRepository(context, config));
    }

    @Override
    public BankRepository get() {
        return provideDialerStore(databaseModule, context.get(), config.get());
    }
}
