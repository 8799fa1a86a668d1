/*
 * Assembles a ProductPresenter2 through PresenterModule.provideAddToCartPresenter from five
 * inputs: a Gson, a CartManager, a MarketBinder, a CategoryRepository and a FavoritesRepository.
 * Each input has its own provider, stored with the module in final fields by the constructor or
 * create(). get() reads every provider once, in field order, and passes the values to the static
 * proxy. The proxy calls the module and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.market.product.ProductPresenter2;

import com.google.gson.Gson;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductDetailFactory implements Provider<ProductPresenter2> {
  private final PresenterModule module;

  // The fields are declared in the same order as the module method's parameters, which is also the
  // order get() reads them in.
  private final Provider<Gson> gsonProvider;

  private final Provider<CartManager> repositoryProvider;

  private final Provider<MarketBinder> sessionProvider;

  private final Provider<CategoryRepository> cartProvider;

  private final Provider<FavoritesRepository> infoProvider;

  // The constructor and create() take the providers in that same order. All five have different
  // types, so swapping any two of them does not compile.
  public ProductDetailFactory(
      PresenterModule module,
      Provider<Gson> gsonProvider,
      Provider<CartManager> repositoryProvider,
      Provider<MarketBinder> sessionProvider,
      Provider<CategoryRepository> cartProvider,
      Provider<FavoritesRepository> infoProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public ProductPresenter2 get() {
    // Nothing is cached, so each get() call fetches all five inputs again and calls the module
    // once more.
    return proxyProvideProductDetail(
        module,
        gsonProvider.get(),
        repositoryProvider.get(),
        sessionProvider.get(),
        cartProvider.get(),
        infoProvider.get());
  }

  public static ProductDetailFactory create(
      PresenterModule module,
      Provider<Gson> gsonProvider,
      Provider<CartManager> repositoryProvider,
      Provider<MarketBinder> sessionProvider,
      Provider<CategoryRepository> cartProvider,
      Provider<FavoritesRepository> infoProvider) {
    return new ProductDetailFactory(
        module, gsonProvider, repositoryProvider, sessionProvider, cartProvider, infoProvider);
  }

  // Calls provideAddToCartPresenter. The argument order must match that method: Gson, cart
  // manager, binder, category repository, favorites repository. The parameter names are
  // misleading. The result passes through Preconditions.checkNotNull.
  public static ProductPresenter2 proxyProvideProductDetail(
      PresenterModule instance,
      Gson gson,
      CartManager contentResolver,
      MarketBinder resourceNameFire,
      CategoryRepository cartRepository,
      FavoritesRepository apiClientService) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAddToCartPresenter(
            gson, contentResolver, resourceNameFire, cartRepository, apiClientService));
  }
}
