/*
 * Setter that puts a dagger Lazy presenter provider into the activity's presenterProvider field.
 */
package com.valmebex.mobile.market.favorite;

import dagger.Lazy;

public final class FavoritesActivityInjector {
  public static void injectProvider(FavoritesActivity FavoritesActivity, Lazy<FavoritesPresenter> provider) {
    FavoritesActivity.presenterProvider = provider;
  }
}
