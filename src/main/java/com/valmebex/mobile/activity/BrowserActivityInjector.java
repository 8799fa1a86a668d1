/*
 * Stores a lazy SitePresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity;

import dagger.Lazy;

public final class BrowserActivityInjector {

  public static void injectPresenter(BrowserActivity instance, Lazy<SitePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
