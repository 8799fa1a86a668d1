package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.PaymentPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the activity.payment PaymentPresenter from Gson, AppPreferences and ApiService. Each
 * get() resolves the three from their providers and hands them to the static providePresenter.
 * That method calls AppModule's providePaymentHistoryViewModel and throws NullPointerException if
 * the module returns null.
 */
public final class PaymentPresenterFactory implements Provider {
    private final AppModule repositoryModule;

    private final Provider<Gson> gsonProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<ApiService> accountProvider;

    public PaymentPresenterFactory(AppModule repositoryModule,
                                   Provider<Gson> gsonProvider, Provider<AppPreferences> sessionProvider,
                                   Provider<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static equivalent of the constructor with no caching.
     */
    public static PaymentPresenterFactory create(AppModule repositoryModule,
                                                 Provider<Gson> gsonProvider, Provider<AppPreferences> sessionProvider,
                                                 Provider<ApiService> accountProvider) {
        return new PaymentPresenterFactory(repositoryModule, gsonProvider,
                sessionProvider, accountProvider);
    }

    /**
     * The argument order gson, session, account matches providePaymentHistoryViewModel.
     */
    public static PaymentPresenter providePresenter(
            AppModule repositoryModule, Gson gson, AppPreferences session,
            ApiService account) {
        return Preconditions.checkNotNull(repositoryModule.providePaymentHistoryViewModel(gson, session, account));
    }

    @Override
    public PaymentPresenter get() {
        // Dependencies are fetched fresh on every get(), in the same order as the module call.
        return providePresenter(repositoryModule, gsonProvider.get(),
                sessionProvider.get(), accountProvider.get());
    }
}
