/*
 * Provides a CountryRepository by asking DataModule's provideUserStore for it, with Gson, Context
 * and AppPreferences fetched from their providers on each get. create and the constructor only
 * store the module and the providers, and nothing is resolved until get runs. The static proxy
 * method lets a caller that already has the three values build the repository without a factory.
 */
package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheRepositoryFactory implements Provider {
  private final DataModule appModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> sessionProvider;

  public CacheRepositoryFactory(DataModule appModule, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<AppPreferences> sessionProvider) {
    this.appModule = appModule;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CountryRepository get() {
    // Arguments are evaluated left to right, so Gson is resolved first, then the Context, then the
    // preferences. A null from provideUserStore surfaces as a NullPointerException from
    // checkNotNull.
    return proxyProvideCacheRepository(appModule, gsonProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static CacheRepositoryFactory create(DataModule appModule,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<AppPreferences> sessionProvider) {
    return new CacheRepositoryFactory(appModule, gsonProvider, contextProvider, sessionProvider);
  }

  public static CountryRepository proxyProvideCacheRepository(DataModule instance,
      Gson gson, Context context, AppPreferences session) {
    // The module's provideUserStore result passes through Preconditions.checkNotNull; the return type here is
    // CountryRepository, so that method must yield one.
    return Preconditions.checkNotNull(instance.provideUserStore( gson, context, session));
  }
}
