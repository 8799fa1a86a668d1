package com.valmebex.mobile.activity;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class BrowserActivityInjector {

  public static void injectPresenter(BrowserActivity instance, a_2<SitePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
