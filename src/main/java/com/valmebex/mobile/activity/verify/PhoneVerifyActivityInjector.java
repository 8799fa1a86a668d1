/*
 * Stores a lazy PhoneVerifyPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.verify;

import dagger.Lazy;

public final class PhoneVerifyActivityInjector {

  public static void injectPresenter(PhoneVerifyActivity instance,
      Lazy<PhoneVerifyPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
