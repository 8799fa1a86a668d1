/*
 * Supplies a CallHistoryDao by handing DataModule.provideCallHistoryDao a CallHistoryDatabase
 * taken from its provider; get() resolves the database and calls the static provideCallDao, which
 * does the work.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.database.CallHistoryDatabase;
import com.valmebex.mobile.database.callhistory.CallHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallDaoFactory implements Provider<CallHistoryDao> {
    private final DataModule databaseModule;

    private final Provider<CallHistoryDatabase> database;

    public CallDaoFactory(DataModule databaseModule, Provider<CallHistoryDatabase> database) {
        this.databaseModule = databaseModule;
        this.database = database;
    }

    public static CallDaoFactory create(DataModule databaseModule, Provider<CallHistoryDatabase> database) {
        return new CallDaoFactory(databaseModule, database);
    }

    public static CallHistoryDao provideCallDao(DataModule databaseModule, CallHistoryDatabase database) {
        return Preconditions.checkNotNull(databaseModule.provideCallHistoryDao(database));
    }

    @Override
    public CallHistoryDao get() {
        // Nothing is cached here, so each call fetches the database again and asks the module
        // again; any reuse of instances comes from the module or the database provider.
        return provideCallDao(databaseModule, database.get());
    }
}
