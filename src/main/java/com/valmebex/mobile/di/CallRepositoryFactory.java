/*
 * Supplies a LogoutManager built by DataModule.provideAuthHelper from AppPreferences and a
 * CallHistoryDao, each drawn from its own provider. get() resolves both and passes them to the
 * static provideCallRepository, which calls the module and rejects a null result with
 * NullPointerException.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.database.callhistory.CallHistoryDao;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallRepositoryFactory implements Provider<LogoutManager> {
    private final DataModule databaseModule;

    private final Provider<AppPreferences> userRepository;

    private final Provider<CallHistoryDao> callDao;

    public CallRepositoryFactory(DataModule databaseModule, Provider<AppPreferences> userRepository, Provider<CallHistoryDao> callDao) {
        this.databaseModule = databaseModule;
        this.userRepository = userRepository;
        this.callDao = callDao;
    }

    public static CallRepositoryFactory create(DataModule databaseModule, Provider<AppPreferences> userRepository, Provider<CallHistoryDao> callDao) {
        return new CallRepositoryFactory(databaseModule, userRepository, callDao);
    }

    public static LogoutManager provideCallRepository(DataModule databaseModule, AppPreferences userRepository, CallHistoryDao callDao) {
        return Preconditions.checkNotNull(databaseModule.provideAuthHelper(userRepository, callDao));
    }

    @Override
    public LogoutManager get() {
        // Java evaluates arguments left to right, so the preferences provider is queried before
        // the DAO provider; if either throws, the module is never called.
        return provideCallRepository(databaseModule, userRepository.get(), callDao.get());
    }
}
