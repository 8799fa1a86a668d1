/*
 * Supplies ProvidersPresenter. Each get fetches ApiService and hands it, through the static proxy,
 * to AppModule's providePaymentServiceViewModel. The proxy is public and static, so code that
 * already holds an ApiService can obtain the presenter without creating a factory.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.ProvidersPresenter;
import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentPresenterFactory2 implements Provider {
  private final AppModule presenterModule;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentPresenterFactory2(AppModule presenterModule,
      Provider<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProvidersPresenter get() {
    // Nothing is cached, so each call fetches ApiService from its provider again and asks the
    // module again.
    return proxyProvidePaymentPresenter(presenterModule, apiServiceProvider.get());
  }

  public static PaymentPresenterFactory2 create(AppModule presenterModule,
      Provider<ApiService> apiServiceProvider) {
    return new PaymentPresenterFactory2(presenterModule, apiServiceProvider);
  }

  public static ProvidersPresenter proxyProvidePaymentPresenter(AppModule instance,
      ApiService apiService) {
    // The result of providePaymentServiceViewModel passes through Preconditions.checkNotNull before it is returned as
    // the presenter.
    return Preconditions.checkNotNull(instance.providePaymentServiceViewModel( apiService));
  }
}
