/*
 * Builds an OrderPaymentPresenter through PresenterModule.provideOrderDetailsPresenter. get()
 * draws a value from each of three providers held in final fields and passes them to the static
 * proxy, which calls the module and throws NullPointerException if the result is null. create() is
 * a static shorthand for the constructor.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.order.OrderPaymentPresenter;

import javax.inject.Provider;

/**
 * Factory for OrderPaymentPresenter. It uses a MarketApi, a CartManager and a MarketBinder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderFactory implements Provider<OrderPaymentPresenter> {
  private final PresenterModule module;

  private final Provider<MarketApi> cartProvider;

  // Fully qualified, but it is the same javax.inject.Provider type as the imported one used by the
  // other fields.
  private final javax.inject.Provider<CartManager> repositoryProvider;

  private final Provider<MarketBinder> sessionProvider;

  // No argument is checked for null here, so a null provider fails with NullPointerException only
  // when get() runs.
  public OrderFactory(
      PresenterModule module,
      Provider<MarketApi> cartProvider,
      javax.inject.Provider<CartManager> repositoryProvider,
      Provider<MarketBinder> sessionProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OrderPaymentPresenter get() {
    // The providers are queried left to right, MarketApi first and binder last. This happens on
    // every get() call, with nothing cached.
    return proxyProvideOrder(
        module, cartProvider.get(), repositoryProvider.get(), sessionProvider.get());
  }

  public static OrderFactory create(
      PresenterModule module,
      Provider<MarketApi> cartProvider,
      javax.inject.Provider<CartManager> repositoryProvider,
      Provider<MarketBinder> sessionProvider) {
    return new OrderFactory(module, cartProvider, repositoryProvider, sessionProvider);
  }

  // The order must match provideOrderDetailsPresenter, with the binder last. The result passes
  // through Preconditions.checkNotNull.
  public static OrderPaymentPresenter proxyProvideOrder(
      PresenterModule instance,
      MarketApi cart,
      CartManager dataProvider,
      MarketBinder resourceNameFire) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOrderDetailsPresenter(
            cart, dataProvider, resourceNameFire));
  }
}
