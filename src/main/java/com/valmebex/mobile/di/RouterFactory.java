/*
 * Supplies OptionsFormFieldPresenter from AppModule alone. get calls the static proxy, which
 * invokes provideHistoryViewModel with no arguments and throws NullPointerException if it returns
 * null. No providers are stored because the module method takes no dependencies.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.form.field.OptionsFormFieldPresenter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouterFactory implements Provider {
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
    // The result of provideHistoryViewModel passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.provideHistoryViewModel());
  }
}
