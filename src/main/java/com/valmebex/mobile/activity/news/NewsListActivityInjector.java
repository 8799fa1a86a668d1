/*
 * Stores a lazy NewsListPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.news;

import dagger.Lazy;

public final class NewsListActivityInjector {

  public static void injectPresenter(NewsListActivity instance,
      Lazy<NewsListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
