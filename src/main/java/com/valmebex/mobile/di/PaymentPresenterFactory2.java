package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.ProvidersPresenter;
import com.valmebex.mobile.api.ApiService;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a ProvidersPresenter from an ApiService provider on every get call.
 */
public final class PaymentPresenterFactory2 implements a_2 {
  private final AppModule presenterModule;

  private final a_2<ApiService> apiServiceProvider;

  public PaymentPresenterFactory2(AppModule presenterModule,
      a_2<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProvidersPresenter get() {
    // The ApiService is read from its provider each time the presenter is built.
    return proxyProvidePaymentPresenter(presenterModule, apiServiceProvider.get());
  }

  public static PaymentPresenterFactory2 create(AppModule presenterModule,
      a_2<ApiService> apiServiceProvider) {
    return new PaymentPresenterFactory2(presenterModule, apiServiceProvider);
  }

  public static ProvidersPresenter proxyProvidePaymentPresenter(AppModule instance,
      ApiService apiService) {
    // The result of providePaymentServiceViewModel passes through b_2.c before it is returned as
    // the presenter.
    return b_2.c(instance.providePaymentServiceViewModel( apiService));
  }
}
