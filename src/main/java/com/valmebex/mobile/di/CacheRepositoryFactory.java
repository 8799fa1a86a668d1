package com.valmebex.mobile.di;

import android.content.Context;

import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.util.AppPreferences;

import com.google.gson.Gson;

import d.b.b_2;
import f.a.a_2;

/**
 * Builds a CountryRepository from Gson, Context and session providers through the data module on
 * every get call.
 */
public final class CacheRepositoryFactory implements a_2 {
  private final DataModule appModule;

  private final a_2<Gson> gsonProvider;

  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> sessionProvider;

  public CacheRepositoryFactory(DataModule appModule, a_2<Gson> gsonProvider,
      a_2<Context> contextProvider, a_2<AppPreferences> sessionProvider) {
    this.appModule = appModule;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CountryRepository get() {
    // The three providers are read in the order the module method takes them: gson, then context,
    // then session.
    return proxyProvideCacheRepository(appModule, gsonProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static CacheRepositoryFactory create(DataModule appModule,
      a_2<Gson> gsonProvider, a_2<Context> contextProvider,
      a_2<AppPreferences> sessionProvider) {
    return new CacheRepositoryFactory(appModule, gsonProvider, contextProvider, sessionProvider);
  }

  public static CountryRepository proxyProvideCacheRepository(DataModule instance,
      Gson gson, Context context, AppPreferences session) {
    // The module's provideUserStore result passes through b_2.c; the return type here is
    // CountryRepository, so that method must yield one.
    return b_2.c(instance.provideUserStore( gson, context, session));
  }
}
