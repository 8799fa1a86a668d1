/*
 * Builds a HomePresenter through PresenterModule.provideCartItemsPresenter from a CartManager, a
 * FavoritesRepository and a CategoryRepository. The constructor and create() store the module with
 * the three providers. get() reads one value from each provider and passes them to the static
 * proxy, which calls the module and throws NullPointerException if it returns null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.cart.view.HomePresenter;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.network.FavoritesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductInfoFactory implements Provider<HomePresenter> {
  private final PresenterModule module;

  // Two of the three providers are written fully qualified, but all three are the same
  // javax.inject.Provider type.
  private final javax.inject.Provider<CartManager> repositoryProvider;

  private final Provider<FavoritesRepository> apiClientProvider;

  private final javax.inject.Provider<CategoryRepository> cartProvider;

  // The arguments are stored without null checks.
  public ProductInfoFactory(
      PresenterModule module,
      javax.inject.Provider<CartManager> repositoryProvider,
      Provider<FavoritesRepository> apiClientProvider,
      javax.inject.Provider<CategoryRepository> cartProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public HomePresenter get() {
    // The arguments are evaluated left to right, so the cart manager is fetched first and the
    // category repository last, each time get() runs.
    return proxyProvideProductInfo(
        module, repositoryProvider.get(), apiClientProvider.get(), cartProvider.get());
  }

  public static ProductInfoFactory create(
      PresenterModule module,
      javax.inject.Provider<CartManager> repositoryProvider,
      Provider<FavoritesRepository> apiClientProvider,
      javax.inject.Provider<CategoryRepository> cartProvider) {
    return new ProductInfoFactory(module, repositoryProvider, apiClientProvider, cartProvider);
  }

  // Calls provideCartItemsPresenter. The parameter names do not reflect the types. The result
  // passes through Preconditions.checkNotNull.
  public static HomePresenter proxyProvideProductInfo(
      PresenterModule instance,
      CartManager contentResolver,
      FavoritesRepository apiClientService,
      CategoryRepository userManager) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCartItemsPresenter(contentResolver, apiClientService, userManager));
  }
}
