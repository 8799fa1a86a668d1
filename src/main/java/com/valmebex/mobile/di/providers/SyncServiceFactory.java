/*
 * Produces a FavoritesRepository through MarketModule.provideFavoriteDataProvider from a
 * MarketApi, a FavoriteDao and a MarketBinder. The constructor and create() keep the module and
 * the three providers in final fields. get() draws one value from each provider and passes them to
 * the static proxy, which calls the module and throws NullPointerException on a null result.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.market.database.dao.FavoriteDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncServiceFactory implements Provider<FavoritesRepository> {
  private final MarketModule module;

  private final javax.inject.Provider<MarketApi> sessionProvider;

  // Supplies the FavoriteDao, which is passed second, between the MarketApi and the binder.
  private final javax.inject.Provider<FavoriteDao> adapterProvider;

  private final Provider<MarketBinder> cacheProvider;

  // The constructor parameters are stored without null checks.
  public SyncServiceFactory(
      MarketModule module,
      Provider<MarketApi> sessionProvider,
      javax.inject.Provider<FavoriteDao> adapterProvider,
      Provider<MarketBinder> cacheProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.adapterProvider = adapterProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The providers are queried left to right and again on every get(), so this class holds no
    // repository between calls.
    return proxyProvideSyncService(
        module, sessionProvider.get(), adapterProvider.get(), cacheProvider.get());
  }

  public static SyncServiceFactory create(
      MarketModule module,
      Provider<MarketApi> sessionProvider,
      javax.inject.Provider<FavoriteDao> adapterProvider,
      Provider<MarketBinder> cacheProvider) {
    return new SyncServiceFactory(module, sessionProvider, adapterProvider, cacheProvider);
  }

  // The parameter names do not describe their values; the types decide what goes where. The
  // module's return value is passed through Preconditions.checkNotNull before it is handed back.
  public static FavoritesRepository proxyProvideSyncService(
      MarketModule instance,
      MarketApi mimeType,
      FavoriteDao databaseName,
      MarketBinder resourceName) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFavoriteDataProvider(mimeType, databaseName, resourceName));
  }
}
