/*
 * Stores a lazy ProfilePresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.profile;

import dagger.Lazy;

public final class ProfileActivityInjector {

  public static void injectPresenter(ProfileActivity instance, Lazy<ProfilePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
