/*
 * Stores a lazy SplashPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.splash;

import dagger.Lazy;

public final class SplashActivityInjector {

  public static void injectPresenter(SplashActivity instance, Lazy<SplashPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
