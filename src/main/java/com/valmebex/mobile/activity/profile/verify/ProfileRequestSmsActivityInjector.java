package com.valmebex.mobile.activity.profile.verify;

import d.a_2;

/**
 * Hands the activity a provider of PhoneVerifyPresenter instances.
 */
public final class ProfileRequestSmsActivityInjector {

  public static void injectPresenter(ProfileRequestSmsActivity instance,
      a_2<PhoneVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
