package com.valmebex.mobile.activity.login;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class AuthVerifyActivityInjector {

  public static void injectPresenter(AuthVerifyActivity instance,
      a_2<AuthVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
