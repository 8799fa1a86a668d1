package com.valmebex.mobile.activity.profile;

import d.a_2;

/**
 * Hands the activity a provider of presenters.
 */
public final class ProfileActivityInjector {

  public static void injectPresenter(ProfileActivity instance, a_2<ProfilePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
