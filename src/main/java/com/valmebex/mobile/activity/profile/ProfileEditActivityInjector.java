/*
 * Stores a lazy ProfileEditPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.profile;

import dagger.Lazy;

public final class ProfileEditActivityInjector {

  public static void injectPresenter(ProfileEditActivity instance,
      Lazy<ProfileEditPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
