/*
 * Turns a MarketApi into a CategoryRepository through MarketModule.provideMarketDataProvider.
 * get() reads the MarketApi from its provider and passes it to the static proxy, which makes the
 * module call and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.network.MarketApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartRepositoryFactory implements Provider<CategoryRepository> {
  private final MarketModule module;

  // Supplies the MarketApi, the only input the module method takes, and is read again on each
  // get().
  private final Provider<MarketApi> sessionProvider;

  public CartRepositoryFactory(MarketModule module, Provider<MarketApi> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CategoryRepository get() {
    return proxyProvideCartRepository(module, sessionProvider.get());
  }

  public static CartRepositoryFactory create(
      MarketModule module, Provider<MarketApi> sessionProvider) {
    return new CartRepositoryFactory(module, sessionProvider);
  }

  // Calls the module's provideMarketDataProvider. The parameter name does not match the type. The
  // result passes through Preconditions.checkNotNull.
  public static CategoryRepository proxyProvideCartRepository(
      MarketModule instance, MarketApi cart) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideMarketDataProvider(cart));
  }
}
