package com.valmebex.mobile.market.favorite;

import d.a_2;

/**
 * Stores the given provider on the activity's presenterProvider field and sets nothing else.
 */
public final class FavoritesActivityInjector {
  public static void injectProvider(FavoritesActivity FavoritesActivity, a_2<FavoritesPresenter> provider) {
    FavoritesActivity.presenterProvider = provider;
  }
}
