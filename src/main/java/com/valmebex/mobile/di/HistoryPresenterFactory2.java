/*
 * Supplies a CallHistoryPresenter by handing a CallHistoryDao from its provider to
 * AppModule.provideCallHistoryViewModel.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.history.CallHistoryPresenter;
import com.valmebex.mobile.database.callhistory.CallHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryPresenterFactory2 implements Provider<CallHistoryPresenter> {
    private final AppModule module;

    private final Provider<CallHistoryDao> callDao;

    public HistoryPresenterFactory2(AppModule module, Provider<CallHistoryDao> callDao) {
        this.module = module;
        this.callDao = callDao;
    }

    public static HistoryPresenterFactory2 create(AppModule module, Provider<CallHistoryDao> callDao) {
        return new HistoryPresenterFactory2(module, callDao);
    }

    /**
     * The module call behind get(); a null from the module shows up here as a NullPointerException
     * rather than later in a caller.
     */
    public static CallHistoryPresenter provideHistoryPresenter(AppModule module, CallHistoryDao callDao) {
        return Preconditions.checkNotNull(module.provideCallHistoryViewModel(callDao));
    }

    @Override
    public CallHistoryPresenter get() {
        // The DAO provider is queried again on each call, and no presenter is kept.
        return provideHistoryPresenter(module, callDao.get());
    }
}
