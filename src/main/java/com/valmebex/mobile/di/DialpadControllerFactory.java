/*
 * Supplies a DialpadPresenter built by AppModule.provideRatesViewModel from three dependencies:
 * AppPreferences, a CountryRepository and a CallHistoryDao, each taken from its own provider. On
 * every call, get() resolves them in that order and hands them to the static
 * provideDialpadController. That method calls the module and throws NullPointerException on a null
 * result. Nothing is stored between calls beyond the module and the providers.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.dialpad.DialpadPresenter;
import com.valmebex.mobile.database.callhistory.CallHistoryDao;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialpadControllerFactory implements Provider<DialpadPresenter> {
    private final AppModule module;

    private final Provider<AppPreferences> userRepository;

    /**
     * Provider of the CountryRepository passed as the module's second argument.
     */
    private final Provider<CountryRepository> historyStore;

    private final Provider<CallHistoryDao> callDao;

    public DialpadControllerFactory(AppModule module, Provider<AppPreferences> userRepository, Provider<CountryRepository> historyStore, Provider<CallHistoryDao> callDao) {
        this.module = module;
        this.userRepository = userRepository;
        this.historyStore = historyStore;
        this.callDao = callDao;
    }

    public static DialpadControllerFactory create(AppModule module, Provider<AppPreferences> userRepository, Provider<CountryRepository> historyStore, Provider<CallHistoryDao> callDao) {
        return new DialpadControllerFactory(module, userRepository, historyStore, callDao);
    }

    public static DialpadPresenter provideDialpadController(AppModule module, AppPreferences userRepository, CountryRepository historyStore, CallHistoryDao callDao) {
        return Preconditions.checkNotNull(module.provideRatesViewModel(userRepository, historyStore, callDao));
    }

    @Override
    public DialpadPresenter get() {
        return provideDialpadController(module, userRepository.get(), historyStore.get(), callDao.get());
    }
}
