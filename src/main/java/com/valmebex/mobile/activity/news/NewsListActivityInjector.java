package com.valmebex.mobile.activity.news;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class NewsListActivityInjector {

  public static void injectPresenter(NewsListActivity instance,
      a_2<NewsListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
