/*
 * Builds a SearchPresenter through PresenterModule.provideSearchPresenter from a MarketApi, a
 * MarketBinder and a FavoritesRepository. The three providers are held with the module in final
 * fields set by the constructor or create(). get() takes one value from each provider and passes
 * them to the static proxy, which calls the module and throws NullPointerException on a null
 * result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.search.SearchPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFactory implements Provider<SearchPresenter> {
  private final PresenterModule module;

  private final Provider<MarketApi> sessionProvider;

  // Supplies the MarketBinder, the second argument of the module call.
  private final Provider<MarketBinder> cartProvider;

  private final javax.inject.Provider<FavoritesRepository> infoProvider;

  public SearchFactory(
      PresenterModule module,
      Provider<MarketApi> sessionProvider,
      Provider<MarketBinder> cartProvider,
      javax.inject.Provider<FavoritesRepository> infoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public SearchPresenter get() {
    // The arguments are evaluated left to right, MarketApi first and repository last, every time
    // get() is called.
    return proxyProvideSearch(
        module, sessionProvider.get(), cartProvider.get(), infoProvider.get());
  }

  public static SearchFactory create(
      PresenterModule module,
      Provider<MarketApi> sessionProvider,
      Provider<MarketBinder> cartProvider,
      javax.inject.Provider<FavoritesRepository> infoProvider) {
    return new SearchFactory(module, sessionProvider, cartProvider, infoProvider);
  }

  // The order must match provideSearchPresenter. The result passes through Preconditions.checkNotNull.
  public static SearchPresenter proxyProvideSearch(
      PresenterModule instance,
      MarketApi cart,
      MarketBinder resourceNameFire,
      FavoritesRepository apiClientService) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSearchPresenter(cart, resourceNameFire, apiClientService));
  }
}
