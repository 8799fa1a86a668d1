/*
 * Builds a ProductsPresenter by calling PresenterModule.provideHomePresenter with a MarketApi, a
 * FavoritesRepository and a CategoryRepository. The constructor or create() stores the module with
 * the three providers. get() pulls one value from each provider and forwards them to the static
 * proxy, which makes the module call and throws NullPointerException if the result is null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.presenter.network.ProductsPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductPriceFactory implements Provider<ProductsPresenter> {
  private final PresenterModule module;

  // Supplies the MarketApi, the first argument of the module call.
  private final Provider<MarketApi> sessionProvider;

  // Fully qualified, but it is the same javax.inject.Provider type as the imported one.
  private final javax.inject.Provider<FavoritesRepository> infoProvider;

  private final Provider<CategoryRepository> cartProvider;

  public ProductPriceFactory(
      PresenterModule module,
      Provider<MarketApi> sessionProvider,
      javax.inject.Provider<FavoritesRepository> infoProvider,
      javax.inject.Provider<CategoryRepository> cartProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.infoProvider = infoProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public ProductsPresenter get() {
    // The providers are queried left to right on every get(), and no value is kept between calls.
    return proxyProvideProductPrice(
        module, sessionProvider.get(), infoProvider.get(), cartProvider.get());
  }

  public static ProductPriceFactory create(
      PresenterModule module,
      Provider<MarketApi> sessionProvider,
      javax.inject.Provider<FavoritesRepository> infoProvider,
      javax.inject.Provider<CategoryRepository> cartProvider) {
    return new ProductPriceFactory(module, sessionProvider, infoProvider, cartProvider);
  }

  // Calls provideHomePresenter, not a price-related method. The order must match it. The result
  // passes through Preconditions.checkNotNull.
  public static ProductsPresenter proxyProvideProductPrice(
      PresenterModule instance,
      MarketApi cart,
      FavoritesRepository apiClientService,
      CategoryRepository userManager) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideHomePresenter(cart, apiClientService, userManager));
  }
}
