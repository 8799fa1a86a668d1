package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.history.HistoryPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HistoryPresenter objects built from an AppPreferences session and an ApiService. get()
 * pulls both from their providers on each call and passes them to the static providePresenter.
 * That method delegates to AppModule's provideCallHistoryRepository and throws
 * NullPointerException if the module returns null.
 */
public final class HistoryPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ApiService> accountProvider;

    public HistoryPresenterFactory(AppModule repositoryModule,
                                   Provider<AppPreferences> sessionProvider, Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor; it adds no caching.
     */
    public static HistoryPresenterFactory create(AppModule repositoryModule,
                                                 Provider<AppPreferences> sessionProvider, Provider<ApiService> accountProvider) {
        return new HistoryPresenterFactory(repositoryModule, sessionProvider,
                accountProvider);
    }

    public static HistoryPresenter providePresenter(
            AppModule repositoryModule, AppPreferences session,
            ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.provideCallHistoryRepository(session, account));
    }

    @Override
    public HistoryPresenter get() {
        // Session is resolved before ApiService, matching the order provideCallHistoryRepository
        // takes them.
        return providePresenter(repositoryModule, sessionProvider.get(),
                accountProvider.get());
    }
}
