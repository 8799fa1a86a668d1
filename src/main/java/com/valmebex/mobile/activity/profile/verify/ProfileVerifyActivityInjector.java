/*
 * Stores a lazy CodeVerifyPresenter provider in the verify activity; the presenter is only created
 * when first read.
 */
package com.valmebex.mobile.activity.profile.verify;

import dagger.Lazy;

public final class ProfileVerifyActivityInjector {

  public static void injectPresenter(ProfileVerifyActivity instance,
      Lazy<CodeVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
