package com.valmebex.mobile.market.search;

import d.a_2;

/**
 * Stores the given provider on the activity's presenterProvider field and sets nothing else.
 */
public final class SearchActivityInjector {
  public static void injectProvider(SearchActivity SearchActivity, a_2<SearchPresenter> provider) {
    SearchActivity.presenterProvider = provider;
  }
}
