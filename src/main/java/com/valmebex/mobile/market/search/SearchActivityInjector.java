/*
 * Setter that stores a dagger Lazy search-presenter provider in the activity's presenterProvider
 * field.
 */
package com.valmebex.mobile.market.search;

import dagger.Lazy;

public final class SearchActivityInjector {
  public static void injectProvider(SearchActivity SearchActivity, Lazy<SearchPresenter> provider) {
    SearchActivity.presenterProvider = provider;
  }
}
