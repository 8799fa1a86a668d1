/*
 * Supplies MarketApi. Each get takes Retrofit from its provider and passes it, with the stored
 * NetworkModule, to proxyProvideCheckoutService, which calls createMarketApi. It follows the same
 * path as ApiServiceFactory but yields the market interface.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.network.MarketApi;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CheckoutServiceFactory implements Provider {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutServiceFactory(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketApi get() {
    // No result is cached, so each get fetches Retrofit again and asks the module again.
    return proxyProvideCheckoutService(networkModule, retrofitProvider.get());
  }

  public static CheckoutServiceFactory create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutServiceFactory(networkModule, retrofitProvider);
  }

  public static MarketApi proxyProvideCheckoutService(NetworkModule instance,
      Retrofit retrofit) {
    // The Retrofit instance is handed to createMarketApi, and the result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.createMarketApi( retrofit));
  }
}
