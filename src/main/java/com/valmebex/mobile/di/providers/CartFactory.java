/*
 * Builds a CartPresenter through PresenterModule.provideMyCartPresenter from a MarketBinder, a
 * CartManager and a CategoryRepository, each pulled from its own provider. The constructor and
 * create() store the module and the three providers. get() draws one value from each provider and
 * passes them to the static proxy, which calls the module and throws NullPointerException if the
 * result is null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.market.cart.CartPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartFactory implements Provider<CartPresenter> {
  private final PresenterModule module;

  private final Provider<MarketBinder> sessionProvider;

  private final Provider<CartManager> repositoryProvider;

  // Written fully qualified, but it is the same javax.inject.Provider type as the other two
  // fields.
  private final javax.inject.Provider<CategoryRepository> cartDataProvider;

  public CartFactory(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      Provider<CartManager> repositoryProvider,
      javax.inject.Provider<CategoryRepository> cartDataProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.cartDataProvider = cartDataProvider;
  }

  @Override
  public CartPresenter get() {
    // The providers are queried left to right: the binder, then the cart manager, then the
    // repository. They are queried again on each get() call, since this class caches nothing.
    return proxyProvideCart(
        module, sessionProvider.get(), repositoryProvider.get(), cartDataProvider.get());
  }

  public static CartFactory create(
      PresenterModule module,
      Provider<MarketBinder> sessionProvider,
      Provider<CartManager> repositoryProvider,
      javax.inject.Provider<CategoryRepository> cartDataProvider) {
    return new CartFactory(module, sessionProvider, repositoryProvider, cartDataProvider);
  }

  // The order must match provideMyCartPresenter. The cart manager comes before the repository,
  // unlike in OrderActivityFactory. The result passes through Preconditions.checkNotNull.
  public static CartPresenter proxyProvideCart(
      PresenterModule instance,
      MarketBinder resourceNameFire,
      CartManager dataProvider,
      CategoryRepository cartRepository) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideMyCartPresenter(
            resourceNameFire, dataProvider, cartRepository));
  }
}
