/*
 * Stores a lazy NewsDetailsPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.news;

import dagger.Lazy;

public final class NewsDetailsActivityInjector {

  public static void injectPresenter(NewsDetailsActivity instance,
      Lazy<NewsDetailsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
