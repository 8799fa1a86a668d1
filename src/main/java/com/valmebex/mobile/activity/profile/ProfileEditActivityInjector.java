package com.valmebex.mobile.activity.profile;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class ProfileEditActivityInjector {

  public static void injectPresenter(ProfileEditActivity instance,
      a_2<ProfileEditPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
