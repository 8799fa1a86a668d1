/*
 * Supplies ApiService to the dependency graph. Each get pulls a Retrofit instance from its
 * provider and passes it, with the stored NetworkModule, to the static proxyProvideApiService.
 * Because no result is stored, each get calls the module again.
 */
package com.valmebex.mobile.di;

import com.valmebex.mobile.api.ApiService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // retrofitProvider.get() runs on every call, before the module method is invoked.
    return proxyProvideApiService(networkModule, retrofitProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(networkModule, retrofitProvider);
  }

  public static ApiService proxyProvideApiService(NetworkModule instance,
      Retrofit retrofit) {
    // The Retrofit instance is handed to createValmebexApi, and the result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.createValmebexApi( retrofit));
  }
}
