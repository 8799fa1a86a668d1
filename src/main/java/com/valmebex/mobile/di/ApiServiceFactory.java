package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;

import d.b.b_2;
import f.a.a_2;
import retrofit2.Retrofit;

/**
 * Builds the ApiService from a Retrofit provider through the network module on every get call.
 */
public final class ApiServiceFactory implements a_2 {
  private final NetworkModule networkModule;

  private final a_2<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule networkModule, a_2<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is read from its provider at each call, so a new ApiService is created each time.
    return proxyProvideApiService(networkModule, retrofitProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule networkModule,
      a_2<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(networkModule, retrofitProvider);
  }

  public static ApiService proxyProvideApiService(NetworkModule instance,
      Retrofit retrofit) {
    // The Retrofit instance is handed to createApiService, and the result passes through b_2.c.
    return b_2.c(instance.createApiService( retrofit));
  }
}
