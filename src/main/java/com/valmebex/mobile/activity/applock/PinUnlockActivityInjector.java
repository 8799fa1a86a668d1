/*
 * Stores a lazy PinUnlockPresenter provider in the activity; the presenter is built on first
 * get().
 */
package com.valmebex.mobile.activity.applock;

import dagger.Lazy;

public final class PinUnlockActivityInjector {

  public static void injectPresenter(PinUnlockActivity instance,
      Lazy<PinUnlockPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
