/*
 * Produces a ConfirmOrderPresenter from a single MarketBinder taken from its provider. The static
 * proxy calls the PresenterModule and checks the result for null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.market.checkout.ConfirmOrderPresenter;

import javax.inject.Provider;

/**
 * This class has no static create() method, so instances come only from the constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutPresenterFactory implements Provider<ConfirmOrderPresenter> {
  private final PresenterModule module;

  private final Provider<MarketBinder> sessionProvider;

  public CheckoutPresenterFactory(PresenterModule module, Provider<MarketBinder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ConfirmOrderPresenter get() {
    // The binder is fetched again on every get() call.
    return proxyProvideCheckoutPresenter(module, sessionProvider.get());
  }

  // Delegates to provideCheckoutDetailsPresenter. The returned presenter passes through Preconditions.checkNotNull.
  public static ConfirmOrderPresenter proxyProvideCheckoutPresenter(
      PresenterModule instance, MarketBinder resourceNameFire) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCheckoutDetailsPresenter(resourceNameFire));
  }
}
