/*
 * Stores a lazy PinLockPresenter provider in the activity; the presenter is built on first get().
 */
package com.valmebex.mobile.activity.applock;

import dagger.Lazy;

public final class PinLockManageActivityInjector {

  public static void injectPresenter(PinLockManageActivity instance,
      Lazy<PinLockPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
