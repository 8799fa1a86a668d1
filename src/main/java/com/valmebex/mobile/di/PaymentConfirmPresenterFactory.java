package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.facebook.v.g_2;
import com.google.gson.Gson;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a PaymentConfirmPresenter from Gson, ApiService, session and g_2 providers on every get
 * call.
 */
public final class PaymentConfirmPresenterFactory implements a_2 {
  private final AppModule presenterModule;

  private final a_2<Gson> gsonProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<g_2> facebookProvider;

  public PaymentConfirmPresenterFactory(AppModule presenterModule,
      a_2<Gson> gsonProvider, a_2<ApiService> apiServiceProvider,
      a_2<AppPreferences> sessionProvider, a_2<g_2> facebookProvider) {
    this.presenterModule = presenterModule;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.facebookProvider = facebookProvider;
  }

  @Override
  public PaymentConfirmPresenter get() {
    // All four providers are read at each call in the order gson, apiService, session, facebook;
    // that order must match the module method.
    return proxyProvidePaymentConfirmPresenter(presenterModule, gsonProvider.get(), apiServiceProvider.get(), sessionProvider.get(), facebookProvider.get());
  }

  public static PaymentConfirmPresenterFactory create(AppModule presenterModule,
      a_2<Gson> gsonProvider, a_2<ApiService> apiServiceProvider,
      a_2<AppPreferences> sessionProvider, a_2<g_2> facebookProvider) {
    return new PaymentConfirmPresenterFactory(presenterModule, gsonProvider, apiServiceProvider, sessionProvider, facebookProvider);
  }

  public static PaymentConfirmPresenter proxyProvidePaymentConfirmPresenter(AppModule instance,
      Gson gson, ApiService apiService, AppPreferences session, g_2 facebook) {
    // The module's providePaymentConfirmationViewModel result goes through b_2.c and is returned
    // as the presenter.
    return b_2.c(instance.providePaymentConfirmationViewModel( gson, apiService, session, facebook));
  }
}
