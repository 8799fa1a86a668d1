/*
 * Supplies a FavoritesDatabase that MarketModule.provideDatabase builds from an Android Context.
 * get() reads the Context from its provider and passes it to the static proxy, which makes the
 * module call and checks the result for null.
 */
package com.valmebex.mobile.di.providers;

import android.content.Context;

import com.valmebex.mobile.market.database.FavoritesDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesDatabaseFactory implements Provider<FavoritesDatabase> {
  private final MarketModule module;

  private final Provider<Context> contextProvider;

  public FavoritesDatabaseFactory(
      MarketModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesDatabase get() {
    // No instance is kept here, so each get() runs the module method again with a newly requested
    // Context.
    return proxyProvideFavoritesDatabase(module, contextProvider.get());
  }

  public static FavoritesDatabaseFactory create(
      MarketModule module, Provider<Context> contextProvider) {
    return new FavoritesDatabaseFactory(module, contextProvider);
  }

  // The module's result passes through Preconditions.checkNotNull before it is returned.
  public static FavoritesDatabase proxyProvideFavoritesDatabase(
      MarketModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDatabase(context));
  }
}
