package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.history.HistoryPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for HistoryPresenter. Its dependencies are resolved from their providers on every
 * get(), so each call produces a fresh instance.
 */
public final class HistoryPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ApiService> accountProvider;

    public HistoryPresenterFactory(AppModule repositoryModule,
                                   a_2<AppPreferences> sessionProvider, a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static HistoryPresenterFactory create(AppModule repositoryModule,
                                                 a_2<AppPreferences> sessionProvider, a_2<ApiService> accountProvider) {
        return new HistoryPresenterFactory(repositoryModule, sessionProvider,
                accountProvider);
    }

    public static HistoryPresenter providePresenter(
            AppModule repositoryModule, AppPreferences session,
            ApiService account) {
        // Despite the method name, the object this returns is used as the HistoryPresenter.
        return b_2.c(repositoryModule.provideCallHistoryRepository(session, account));
    }

    @Override
    public HistoryPresenter get() {
        return providePresenter(repositoryModule, sessionProvider.get(),
                accountProvider.get());
    }
}
