/*
 * Stores a lazy AuthVerifyPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.login;

import dagger.Lazy;

public final class AuthVerifyActivityInjector {

  public static void injectPresenter(AuthVerifyActivity instance,
      Lazy<AuthVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
