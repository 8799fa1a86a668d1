/*
 * Assembles a CheckoutPresenter through PresenterModule.provideCheckoutPresenter from four inputs:
 * a MarketBinder, a BitmapLoader, a CartManager and a MarketApi. The four providers sit in final
 * fields set by the constructor, and create() is a static route to that same constructor. get()
 * pulls one value from each provider in declaration order and passes them to the proxy, which
 * calls the module and throws NullPointerException if the result is null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.BitmapLoader;
import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.checkout.CheckoutPresenter;

import javax.inject.Provider;

/**
 * The constructor does not check its arguments for null, so a missing provider shows up only as a
 * NullPointerException when get() first calls it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutFactory implements Provider<CheckoutPresenter> {
  private final PresenterModule module;

  private final Provider<MarketBinder> sessionProvider;

  private final javax.inject.Provider<BitmapLoader> dataProvider;

  private final javax.inject.Provider<CartManager> apiClientProvider;

  private final Provider<MarketApi> cartProvider;

  public CheckoutFactory(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<BitmapLoader> dataProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<MarketApi> cartProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.apiClientProvider = apiClientProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Each get() call queries all four providers again, so two calls can receive different inputs
    // unless those providers hand back shared instances.
    return proxyProvideCheckout(
        module,
        sessionProvider.get(),
        dataProvider.get(),
        apiClientProvider.get(),
        cartProvider.get());
  }

  public static CheckoutFactory create(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<BitmapLoader> dataProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<MarketApi> cartProvider) {
    return new CheckoutFactory(module, sessionProvider, dataProvider, apiClientProvider, cartProvider);
  }

  // The argument order must match provideCheckoutPresenter: binder, bitmap loader, cart manager,
  // API. Swapping two arguments of different types will not compile. The result passes through
  // Preconditions.checkNotNull.
  public static CheckoutPresenter proxyProvideCheckout(
      PresenterModule instance,
      MarketBinder resourceNameFire,
      BitmapLoader dataProvider,
      CartManager contentResolver,
      MarketApi cart) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCheckoutPresenter(
            resourceNameFire, dataProvider, contentResolver, cart));
  }
}
