/*
 * Builds a FavoritesPresenter through PresenterModule.provideFavoritesPresenter from a MarketApi,
 * a MarketBinder and a FavoritesRepository. The constructor and create() store the module with the
 * three providers. get() reads one value from each provider and forwards them to the static proxy,
 * which calls the module and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.favorite.FavoritesPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteListFactory implements Provider<FavoritesPresenter> {
  private final PresenterModule module;

  // The fields follow the module method's parameter order: MarketApi, then binder, then
  // repository. get() reads them in that same order.
  private final Provider<MarketApi> cartProvider;

  private final javax.inject.Provider<MarketBinder> sessionProvider;

  private final Provider<FavoritesRepository> apiClientProvider;

  public FavoriteListFactory(
      PresenterModule module,
      Provider<MarketApi> cartProvider,
      javax.inject.Provider<MarketBinder> sessionProvider,
      Provider<FavoritesRepository> apiClientProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Java evaluates these arguments left to right, so the repository provider is asked last.
    return proxyProvideFavoriteList(
        module, cartProvider.get(), sessionProvider.get(), apiClientProvider.get());
  }

  public static FavoriteListFactory create(
      PresenterModule module,
      Provider<MarketApi> cartProvider,
      javax.inject.Provider<MarketBinder> sessionProvider,
      Provider<FavoritesRepository> apiClientProvider) {
    return new FavoriteListFactory(module, cartProvider, sessionProvider, apiClientProvider);
  }

  // Argument order must match provideFavoritesPresenter. The repository comes last. The result
  // passes through Preconditions.checkNotNull.
  public static FavoritesPresenter proxyProvideFavoriteList(
      PresenterModule instance,
      MarketApi cart,
      MarketBinder resourceNameFire,
      FavoritesRepository syncService) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFavoritesPresenter(cart, resourceNameFire, syncService));
  }
}
