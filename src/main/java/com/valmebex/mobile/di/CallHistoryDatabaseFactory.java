/*
 * Supplies a CallHistoryDatabase by passing a Context from its provider to
 * DataModule.provideCallHistoryDatabase, through the static provideCallHistoryDatabase that get()
 * delegates to.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.database.CallHistoryDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHistoryDatabaseFactory implements Provider<CallHistoryDatabase> {
    private final DataModule databaseModule;

    private final Provider<Context> context;

    public CallHistoryDatabaseFactory(DataModule databaseModule, Provider<Context> context) {
        this.databaseModule = databaseModule;
        this.context = context;
    }

    public static CallHistoryDatabaseFactory create(DataModule databaseModule, Provider<Context> context) {
        return new CallHistoryDatabaseFactory(databaseModule, context);
    }

    /**
     * A null result from the module becomes a NullPointerException here, so callers of get() never
     * receive null.
     */
    public static CallHistoryDatabase provideCallHistoryDatabase(DataModule databaseModule, Context context) {
        return Preconditions.checkNotNull(databaseModule.provideCallHistoryDatabase(context));
    }

    @Override
    public CallHistoryDatabase get() {
        // The context provider is queried on every call, just before the module is asked.
        return provideCallHistoryDatabase(databaseModule, context.get());
    }
}
