/*
 * Stores a lazy LoginPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.login;

import dagger.Lazy;

public final class LoginActivityInjector {

  public static void injectPresenter(LoginActivity instance, Lazy<LoginPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
