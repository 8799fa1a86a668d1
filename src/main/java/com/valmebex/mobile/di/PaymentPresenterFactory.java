package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.PaymentPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider for the payment-screen PaymentPresenter. The Gson, preferences and ApiService are
 * pulled from their providers on every get() call.
 */
public final class PaymentPresenterFactory implements a_2 {
    private final AppModule repositoryModule;

    private final a_2<f_2> gsonProvider;

    private final a_2<AppPreferences> sessionProvider;

    private final a_2<ApiService> accountProvider;

    public PaymentPresenterFactory(AppModule repositoryModule,
                                   a_2<f_2> gsonProvider, a_2<AppPreferences> sessionProvider,
                                   a_2<ApiService> accountProvider) {
        this.repositoryModule = repositoryModule;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static PaymentPresenterFactory create(AppModule repositoryModule,
                                                 a_2<f_2> gsonProvider, a_2<AppPreferences> sessionProvider,
                                                 a_2<ApiService> accountProvider) {
        return new PaymentPresenterFactory(repositoryModule, gsonProvider,
                sessionProvider, accountProvider);
    }

    public static PaymentPresenter providePresenter(
            AppModule repositoryModule, f_2 gson, AppPreferences session,
            ApiService account) {
        // The module method is named providePaymentHistoryViewModel, but its result is typed as
        // PaymentPresenter.
        return b_2.c(repositoryModule.providePaymentHistoryViewModel(gson, session, account));
    }

    @Override
    public PaymentPresenter get() {
        return providePresenter(repositoryModule, gsonProvider.get(),
                sessionProvider.get(), accountProvider.get());
    }
}
