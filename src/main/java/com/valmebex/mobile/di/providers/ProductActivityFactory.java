/*
 * Creates a CategoryPresenter through PresenterModule.provideActivityPresenter from a
 * MarketBinder, a CartManager and a CategoryRepository. The constructor or create() stores the
 * module and the three providers in final fields. get() reads one value from each provider and
 * passes them to the static proxy, where the module call happens and a null result raises
 * NullPointerException.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.market.activity.CategoryPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductActivityFactory implements Provider<CategoryPresenter> {
  private final PresenterModule module;

  private final Provider<MarketBinder> sessionProvider;

  // Fully qualified, but it is the same javax.inject.Provider type as the other two fields.
  private final javax.inject.Provider<CartManager> apiClientProvider;

  private final Provider<CategoryRepository> repositoryProvider;

  // The constructor does not check its arguments for null.
  public ProductActivityFactory(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<CategoryRepository> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiClientProvider = apiClientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryPresenter get() {
    // The arguments are evaluated left to right, binder, then cart manager, then repository, which
    // matches the module method's order.
    return proxyProvideProductActivity(
        module, sessionProvider.get(), apiClientProvider.get(), repositoryProvider.get());
  }

  public static ProductActivityFactory create(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      javax.inject.Provider<CartManager> apiClientProvider,
      Provider<CategoryRepository> repositoryProvider) {
    return new ProductActivityFactory(
        module, sessionProvider, apiClientProvider, repositoryProvider);
  }

  // The parameter names are misleading; the types decide the order. It must stay in step with
  // provideActivityPresenter's signature. The result passes through Preconditions.checkNotNull.
  public static CategoryPresenter proxyProvideProductActivity(
      PresenterModule instance,
      MarketBinder resourceNameFire,
      CartManager contentResolver,
      CategoryRepository coroutineContext) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideActivityPresenter(
            resourceNameFire, contentResolver, coroutineContext));
  }
}
