package com.valmebex.mobile.di;

import com.valmebex.mobile.network.MarketApi;

import d.b.b_2;
import f.a.a_2;
import retrofit2.Retrofit;

/**
 * Builds a MarketApi from a Retrofit provider through the network module on every get call.
 */
public final class CheckoutServiceFactory implements a_2 {
  private final NetworkModule networkModule;

  private final a_2<Retrofit> retrofitProvider;

  public CheckoutServiceFactory(NetworkModule networkModule, a_2<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketApi get() {
    // Retrofit is read from its provider on each call, so every call yields a new MarketApi.
    return proxyProvideCheckoutService(networkModule, retrofitProvider.get());
  }

  public static CheckoutServiceFactory create(NetworkModule networkModule,
      a_2<Retrofit> retrofitProvider) {
    return new CheckoutServiceFactory(networkModule, retrofitProvider);
  }

  public static MarketApi proxyProvideCheckoutService(NetworkModule instance,
      Retrofit retrofit) {
    // The Retrofit instance is handed to createMarketApi, and the result passes through b_2.c.
    return b_2.c(instance.createMarketApi( retrofit));
  }
}
