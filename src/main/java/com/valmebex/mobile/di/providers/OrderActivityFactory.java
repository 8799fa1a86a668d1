/*
 * Builds a MarketPresenter through PresenterModule.provideMainPresenter from a MarketBinder, a
 * CategoryRepository and a CartManager. The constructor and create() store the module and the
 * three providers in final fields. get() takes one value from each provider and passes them to the
 * static proxy, which calls the module and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.market.activity.MarketPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderActivityFactory implements Provider<MarketPresenter> {
  private final PresenterModule module;

  private final Provider<MarketBinder> sessionProvider;

  // Declared fully qualified, yet it is the same javax.inject.Provider type as the imported one.
  private final javax.inject.Provider<CategoryRepository> cartProvider;

  // Supplies the CartManager, the last argument of the module call.
  private final Provider<CartManager> repositoryProvider;

  public OrderActivityFactory(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<CategoryRepository> cartProvider,
      Provider<CartManager> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarketPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in the order binder,
    // repository, cart manager, once per get().
    return proxyProvideOrderActivity(
        module, sessionProvider.get(), cartProvider.get(), repositoryProvider.get());
  }

  public static OrderActivityFactory create(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<CategoryRepository> cartProvider,
      Provider<CartManager> repositoryProvider) {
    return new OrderActivityFactory(module, sessionProvider, cartProvider, repositoryProvider);
  }

  // The order must match provideMainPresenter: binder, repository, cart manager. The result passes
  // through Preconditions.checkNotNull.
  public static MarketPresenter proxyProvideOrderActivity(
      PresenterModule instance,
      MarketBinder resourceNameFire,
      CategoryRepository cartRepository,
      CartManager dataProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideMainPresenter(
            resourceNameFire, cartRepository, dataProvider));
  }
}
