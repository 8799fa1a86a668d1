package com.valmebex.mobile.activity.splash;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class SplashActivityInjector {

  public static void injectPresenter(SplashActivity instance, a_2<SplashPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
