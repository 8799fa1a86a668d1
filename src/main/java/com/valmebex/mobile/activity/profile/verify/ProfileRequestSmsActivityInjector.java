/*
 * Stores a lazy PhoneVerifyPresenter provider in the SMS request activity; the presenter is only
 * created when first read.
 */
package com.valmebex.mobile.activity.profile.verify;

import dagger.Lazy;

public final class ProfileRequestSmsActivityInjector {

  public static void injectPresenter(ProfileRequestSmsActivity instance,
      Lazy<PhoneVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
