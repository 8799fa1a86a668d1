package com.valmebex.mobile.activity.verify;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class PhoneVerifyActivityInjector {

  public static void injectPresenter(PhoneVerifyActivity instance,
      a_2<PhoneVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
