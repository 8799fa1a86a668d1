/*
 * Builds a CartManager by taking a MarketBinder and a Gson from their providers and handing both
 * to MarketModule.provideCartDataProvider. get() fetches the two values. The static proxy makes
 * the module call and throws NullPointerException on a null result, so a caller that already holds
 * both values can skip the providers.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.bitmap.CartManager;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Nothing is cached here, so each get() asks both providers again and calls the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiClientFactory implements Provider<CartManager> {
  private final MarketModule module;

  private final Provider<MarketBinder> sessionProvider;

  private final Provider<Gson> gsonProvider;

  public ApiClientFactory(
      MarketModule module, Provider<MarketBinder> sessionProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CartManager get() {
    // Java evaluates arguments left to right, so the binder is fetched before the Gson.
    return proxyProvideApiClient(module, sessionProvider.get(), gsonProvider.get());
  }

  public static ApiClientFactory create(
      MarketModule module, Provider<MarketBinder> sessionProvider, Provider<Gson> gsonProvider) {
    return new ApiClientFactory(module, sessionProvider, gsonProvider);
  }

  // Argument order must follow the module method: the binder first, then the Gson. The result
  // passes through Preconditions.checkNotNull.
  public static CartManager proxyProvideApiClient(
      MarketModule instance, MarketBinder cache, Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCartDataProvider(cache, gson));
  }
}
