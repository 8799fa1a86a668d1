package com.valmebex.mobile.activity.profile.verify;

import d.a_2;

/**
 * Hands the activity a provider of CodeVerifyPresenter instances.
 */
public final class ProfileVerifyActivityInjector {

  public static void injectPresenter(ProfileVerifyActivity instance,
      a_2<CodeVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
