package com.valmebex.mobile.activity.login;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class LoginActivityInjector {

  public static void injectPresenter(LoginActivity instance, a_2<LoginPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
