/*
 * Connects AppModule's providePaymentConfirmationViewModel to the dependency graph. The
 * constructor and create only store the module and the four providers. get resolves them in the
 * order Gson, ApiService, AppPreferences, AppEventsLogger and passes them to the static proxy,
 * which forwards them unchanged and checks the result for null. Because every dependency is
 * fetched per call, repeated get calls reach the module each time.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.util.AppPreferences;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a PaymentConfirmPresenter from Gson, ApiService, session and AppEventsLogger providers on every get
 * call.
 */
public final class PaymentConfirmPresenterFactory implements Provider {
  private final AppModule presenterModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppPreferences> sessionProvider;

  /**
   * Supplies the Facebook SDK's AppEventsLogger, which is passed last to the module method.
   */
  private final Provider<AppEventsLogger> facebookProvider;

  public PaymentConfirmPresenterFactory(AppModule presenterModule,
      Provider<Gson> gsonProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppPreferences> sessionProvider, Provider<AppEventsLogger> facebookProvider) {
    this.presenterModule = presenterModule;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.facebookProvider = facebookProvider;
  }

  @Override
  public PaymentConfirmPresenter get() {
    // If any provider throws, the later providers are not asked and no presenter is built.
    return proxyProvidePaymentConfirmPresenter(presenterModule, gsonProvider.get(), apiServiceProvider.get(), sessionProvider.get(), facebookProvider.get());
  }

  public static PaymentConfirmPresenterFactory create(AppModule presenterModule,
      Provider<Gson> gsonProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppPreferences> sessionProvider, Provider<AppEventsLogger> facebookProvider) {
    // create has the same effect as calling the constructor with these five arguments.
    return new PaymentConfirmPresenterFactory(presenterModule, gsonProvider, apiServiceProvider, sessionProvider, facebookProvider);
  }

  public static PaymentConfirmPresenter proxyProvidePaymentConfirmPresenter(AppModule instance,
      Gson gson, ApiService apiService, AppPreferences session, AppEventsLogger facebook) {
    // The module's providePaymentConfirmationViewModel result goes through Preconditions.checkNotNull and is returned
    // as the presenter.
    return Preconditions.checkNotNull(instance.providePaymentConfirmationViewModel( gson, apiService, session, facebook));
  }
}
