package com.valmebex.mobile.activity.news;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class NewsDetailsActivityInjector {

  public static void injectPresenter(NewsDetailsActivity instance,
      a_2<NewsDetailsPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
