/*
 * Creates a ProductPresenter through PresenterModule.provideProductPresenter from a Gson, a
 * CartManager and a CategoryRepository. The constructor and create() store the module and the
 * three providers in final fields. get() reads one value from each provider and passes them to the
 * static proxy, which makes the module call and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.market.product.ProductPresenter;

import com.google.gson.Gson;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductServiceFactory implements Provider<ProductPresenter> {
  private final PresenterModule module;

  // The fields are declared in the order the module method takes its inputs, and get() reads them
  // in that order.
  private final Provider<Gson> gsonProvider;

  private final javax.inject.Provider<CartManager> apiClientProvider;

  private final Provider<CategoryRepository> repositoryProvider;

  // Nothing is null-checked here, so a null provider surfaces only when get() calls it.
  public ProductServiceFactory(
      PresenterModule module,
      Provider<Gson> gsonProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<CategoryRepository> repositoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.apiClientProvider = apiClientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductPresenter get() {
    // The Gson is fetched first and the repository last, and a new set of inputs is requested on
    // each call.
    return proxyProvideProductService(
        module, gsonProvider.get(), apiClientProvider.get(), repositoryProvider.get());
  }

  public static ProductServiceFactory create(
      PresenterModule module,
      Provider<Gson> gsonProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<CategoryRepository> repositoryProvider) {
    return new ProductServiceFactory(module, gsonProvider, apiClientProvider, repositoryProvider);
  }

  // The parameter names do not describe their types. The order must match provideProductPresenter:
  // Gson, CartManager, CategoryRepository. The result passes through Preconditions.checkNotNull.
  public static ProductPresenter proxyProvideProductService(
      PresenterModule instance,
      Gson gson,
      CartManager contentResolver,
      CategoryRepository userManager) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideProductPresenter(gson, contentResolver, userManager));
  }
}
