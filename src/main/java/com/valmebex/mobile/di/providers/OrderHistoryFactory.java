/*
 * Produces an OrderTrackingPresenter from a single MarketApi through
 * PresenterModule.provideOrderTrackingPresenter. get() fetches the MarketApi from its provider and
 * hands it to the static proxy, which makes the module call and throws NullPointerException if the
 * presenter is null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.order.OrderTrackingPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderHistoryFactory implements Provider<OrderTrackingPresenter> {
  private final PresenterModule module;

  // Supplies the MarketApi, the only input, and is asked again on each get().
  private final Provider<MarketApi> sessionProvider;

  public OrderHistoryFactory(PresenterModule module, Provider<MarketApi> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OrderTrackingPresenter get() {
    return proxyProvideOrderHistory(module, sessionProvider.get());
  }

  public static OrderHistoryFactory create(
      PresenterModule module, Provider<MarketApi> sessionProvider) {
    return new OrderHistoryFactory(module, sessionProvider);
  }

  // Delegates to provideOrderTrackingPresenter. The result passes through Preconditions.checkNotNull.
  public static OrderTrackingPresenter proxyProvideOrderHistory(
      PresenterModule instance, MarketApi cart) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOrderTrackingPresenter(cart));
  }
}
