package com.valmebex.mobile.di;

import com.valmebex.mobile.activity.login.LoginPresenter;
import com.valmebex.mobile.api.ApiService;

import com.google.gson.Gson;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a LoginPresenter from the module, a Gson provider and an ApiService provider on every get
 * call.
 */
public final class LoginPresenterFactory2 implements a_2 {
  private final AppModule presenterModule;

  private final a_2<Gson> gsonProvider;

  private final a_2<ApiService> apiServiceProvider;

  public LoginPresenterFactory2(AppModule presenterModule, a_2<Gson> gsonProvider,
      a_2<ApiService> apiServiceProvider) {
    this.presenterModule = presenterModule;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are read on each call, Gson before ApiService, in the order of the module's
    // parameters.
    return proxyProvideLoginPresenter(presenterModule, gsonProvider.get(), apiServiceProvider.get());
  }

  public static LoginPresenterFactory2 create(AppModule presenterModule,
      a_2<Gson> gsonProvider, a_2<ApiService> apiServiceProvider) {
    return new LoginPresenterFactory2(presenterModule, gsonProvider, apiServiceProvider);
  }

  public static LoginPresenter proxyProvideLoginPresenter(AppModule instance, Gson gson,
      ApiService apiService) {
    // The module method takes gson first and apiService second; swapping the arguments would not
    // compile, since the types differ.
    return b_2.c(instance.provideLoginRepository(gson, apiService));
  }
}
