package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.OptionsFormFieldPresenter;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds an OptionsFormFieldPresenter from the module alone; it has no provider dependencies.
 */
public final class RouterFactory implements a_2 {
  private final AppModule presenterModule;

  public RouterFactory(AppModule presenterModule) {
    this.presenterModule = presenterModule;
  }

  @Override
  public OptionsFormFieldPresenter get() {
    return proxyProvideRouter(presenterModule);
  }

  public static RouterFactory create(AppModule presenterModule) {
    return new RouterFactory(presenterModule);
  }

  public static OptionsFormFieldPresenter proxyProvideRouter(AppModule instance) {
    // The result of provideHistoryViewModel passes through b_2.c before it is returned.
    return b_2.c(instance.provideHistoryViewModel());
  }
}
