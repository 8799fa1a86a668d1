/*
 * Obtains a FavoriteDao by having MarketModule.provideFavoritesDao derive it from a
 * FavoritesDatabase. get() pulls the database from its provider and passes it to the static proxy,
 * which makes the module call and throws NullPointerException if the DAO is null.
 */
package com.valmebex.mobile.di.providers;

import com.valmebex.mobile.market.database.FavoritesDatabase;
import com.valmebex.mobile.market.database.dao.FavoriteDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesDaoFactory implements Provider<FavoriteDao> {
  private final MarketModule module;

  private final Provider<FavoritesDatabase> databaseProvider;

  public FavoritesDaoFactory(
      MarketModule module, Provider<FavoritesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoriteDao get() {
    // This class requests the database again on every call, so whether DAOs share one database
    // instance depends on databaseProvider.
    return proxyProvideFavoritesDao(module, databaseProvider.get());
  }

  public static FavoritesDaoFactory create(
      MarketModule module, Provider<FavoritesDatabase> databaseProvider) {
    return new FavoritesDaoFactory(module, databaseProvider);
  }

  // Hands the database to the module and passes the returned DAO through Preconditions.checkNotNull.
  public static FavoriteDao proxyProvideFavoritesDao(MarketModule instance, FavoritesDatabase db) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFavoritesDao(db));
  }
}
