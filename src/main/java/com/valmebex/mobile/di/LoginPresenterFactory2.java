/*
 * Produces LoginPresenter objects by resolving Gson and ApiService from providers on every get and
 * handing them to AppModule's provideLoginRepository through the static proxy. The constructor
 * stores only the module and the providers, and resolution waits until get runs.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.login.LoginPresenter;
import com.valmebex.mobile.api.ApiService;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPresenterFactory2 implements Provider {
  private final AppModule presenterModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LoginPresenterFactory2(AppModule presenterModule, Provider<Gson> gsonProvider,
      Provider<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Gson is fetched before ApiService because Java evaluates these arguments left to right.
    return proxyProvideLoginPresenter(presenterModule, gsonProvider.get(), apiServiceProvider.get());
  }

  public static LoginPresenterFactory2 create(AppModule presenterModule,
      Provider<Gson> gsonProvider, Provider<ApiService> apiServiceProvider) {
    return new LoginPresenterFactory2(presenterModule, gsonProvider, apiServiceProvider);
  }

  public static LoginPresenter proxyProvideLoginPresenter(AppModule instance, Gson gson,
      ApiService apiService) {
    // A null from provideLoginRepository makes checkNotNull throw NullPointerException, so null is
    // never handed to the graph.
    return Preconditions.checkNotNull(instance.provideLoginRepository(gson, apiService));
  }
}
